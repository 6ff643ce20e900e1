package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.MallServer;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.web.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user meets it: the launcher's activity, the advert, then the main screen. The
 * first test is also the README's start command: it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MallServer server;

    @Before
    public void startBackend() throws Exception {
        server = MallServer.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Lets the stand-in's replies reach the main thread and the app's clock run, until the
     * condition holds (10 s at most).
     */
    private static void settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static List<String> visibleTexts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    visibleTexts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    private static SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void advertCountsDownToTheMainScreenWithHomeGoods() throws Exception {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.tv_splash_close.getText().toString().startsWith("跳过 "));
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        settle(() -> visibleTexts(screen, new ArrayList<>()).contains("氨基酸洗面奶 120g"));
        List<String> shown = visibleTexts(screen, new ArrayList<>());
        System.out.println("Screen: " + main.getClass().getName());
        System.out.println("Shows: " + shown);
        assertTrue(shown.toString(), shown.contains("氨基酸洗面奶 120g"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("首页", "好货", "商家", "购物车", "我的")));
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() throws Exception {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        splash.tv_splash_close.performClick();
        // ButterKnife's click debouncing re-enables clicks from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advertTapOpensItsPageInTheWebView() throws Exception {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        splash.mAdvertisingImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(server.data().url("/web/activity.html?id=1"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withNoAdvertTheAppStillMovesOn() throws Exception {
        server.data().table("adverts").clear();
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.tv_splash_close.getVisibility() != View.VISIBLE);
    }
}
