/*
 * Robolectric tests that drive the splash screen with the test server's advert data and check
 * which screen it starts next. Each test launches the splash activity and waits for its skip label
 * to appear. It then either advances the main looper's clock, taps skip, or taps the advert. Tests
 * that change the adverts table do so before launch(), so the splash reads the changed data.
 */
package io.dcloud.H5B3E0512;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.web.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user meets it: the launcher's activity, the advert, then the main screen. The
 * first test is also the README's start command: it prints what the main screen shows.
 */
public class StartTest extends JobTest {

    @Test
    public void advertCountsDownToTheMainScreenWithHomeGoods() throws Exception {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        // After two simulated seconds the countdown is still running: the label keeps its "跳过 "
        // prefix and no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.tv_splash_close.getText().toString().startsWith("跳过 "));
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);

        // Six more seconds, eight in all, lets the countdown run out, so the splash must have
        // started its next screen by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the splash's own intent, so whatever extras the splash put
        // in it reach MainActivity as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> shown = settleShows(main, "氨基酸洗面奶 120g");
        System.out.println("Screen: " + main.getClass().getName());
        System.out.println("Shows: " + shown);
        assertTrue(shown.toString(), shown.contains("氨基酸洗面奶 120g"));
        // These are the five bottom-tab labels, so the check also proves that the tab bar was
        // inflated and not only the goods list.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("首页", "好货", "商家", "购物车", "我的")));
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() throws Exception {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        // Skip is only tapped once the label is visible, because before that the splash has not
        // finished setting up its advert.
        splash.tv_splash_close.performClick();
        // ButterKnife's click debouncing re-enables clicks from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advertTapOpensItsPageInTheWebView() throws Exception {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        // With the seeded advert, the tap opens its target page at once instead of waiting for the
        // countdown.
        splash.mAdvertisingImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The web view must load the advert's target path on the test server, built from the
        // server's own base URL.
        assertEquals(server.data().url("/web/activity.html?id=1"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void advertTapOfAnotherKindLeavesTheCountdownToOpenTheMainScreen() throws Exception {
        // The first advert's target type is set to "none" before launch. A tap on it then starts
        // nothing, and only the countdown moves the splash on.
        server.data().table("adverts").getJSONObject(0).getJSONObject("target").put("type", "none");
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        splash.mAdvertisingImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void withNoAdvertTheAppStillMovesOn() throws Exception {
        // With an empty adverts table the splash still starts MainActivity, and the skip label
        // never becomes visible.
        server.data().table("adverts").clear();
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.tv_splash_close.getVisibility() != View.VISIBLE);
    }
}
