package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lzy.okgo.OkGo;

import backend.MallServer;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.adapter.BottomViewPagerAdapter;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.fragment.ShoppingCartFragment;
import io.dcloud.H5B3E0512.index.widget.FragmentTab;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.other.SearchGoodsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The job tests' helper: each test runs against a fresh backend stand-in, starts screens from the
 * intents the app itself sends, taps real views and reads what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** A seeded account of the stand-in (mall-seed.json, users). */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected MallServer server;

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
     * condition holds (10 s at most); a condition that throws does not hold yet.
     */
    protected static void settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 500 && !holds(until); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Settles until every request sent has been answered and its reply handled. */
    protected static void settleReplies() throws InterruptedException {
        settle(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** Settles until the screen shows the text; returns what it shows then. */
    protected static List<String> settleShows(Activity activity, String text) throws InterruptedException {
        settle(() -> shown(activity).contains(text));
        return shown(activity);
    }

    /** The texts of the visible text views of the activity's window, in layout order. */
    protected static List<String> shown(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    protected static List<String> visibleTexts(View view, List<String> out) {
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

    /** The first visible text view under the root showing exactly the text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the nearest view that takes clicks around the first visible text view showing the text. */
    protected static void tapText(View root, String text) {
        View view = withText(root, text);
        assertTrue(text + " not shown", view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Forgets what the main screen started before (e.g. its permission request). */
    protected static void drain(Activity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // each call takes one
        }
    }

    /**
     * Taps the goods in the home tab's goods feed, scrolling the shown tab's list from its top down
     * as a user does until the goods is in view (how far depends on the heights its pictures give the rows).
     */
    protected static GoodsDetailsActivity openFromHome(MainActivity main, String name) throws InterruptedException {
        drain(main);
        ViewPager feed = main.findViewById(R.id.bottom_viewpager);
        settle(() -> feedList(feed).getAdapter().getItemCount() > 0);
        settleReplies();
        RecyclerView list = feedList(feed);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20 && withText(list, name) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tapText(list, name);
        return follow(main, GoodsDetailsActivity.class);
    }

    private static RecyclerView feedList(ViewPager feed) {
        return ((FragmentTab) ((BottomViewPagerAdapter) feed.getAdapter()).getItem(feed.getCurrentItem())).tab_fragment_list_recycler_view;
    }

    /**
     * Searches from the home tab and taps the goods found. The search waits for the screen's own
     * first list (hot sale), whose late reply would otherwise replace the goods found.
     */
    protected static GoodsDetailsActivity openFromSearch(MainActivity main, String keywords, String name) throws InterruptedException {
        tap(main.findViewById(R.id.search_tv));
        SearchGoodsActivity search = follow(main, SearchGoodsActivity.class);
        settleReplies();
        ((SearchView) search.findViewById(R.id.search_content)).setQuery(keywords, true);
        View screen = search.getWindow().getDecorView();
        settle(() -> withText(screen, name) != null);
        tapText(screen, name);
        return follow(search, GoodsDetailsActivity.class);
    }

    /** The main screen's cart tab, opened with its tab button. */
    protected static View cartTab(MainActivity main) {
        tap(main.findViewById(R.id.ll_shopping_cart));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCartFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** A finger drags over the view by dy pixels: down pulls to refresh, up loads more. */
    protected static void drag(View view, int dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 2f, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, after letting replies arrive until one shows. */
    protected static String toast() throws InterruptedException {
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and lets the main looper run what the tap posts. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The launcher's activity, started as the launcher starts it. */
    protected static SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The intent of the next screen the activity starts, waiting for replies until it does. */
    protected static Intent nextScreen(Activity activity) throws InterruptedException {
        settle(() -> {
            // the home tab's permission request is a system dialog, not a next screen
            while (shadowOf(activity).peekNextStartedActivity() != null && "android.content.pm.action.REQUEST_PERMISSIONS"
                    .equals(shadowOf(activity).peekNextStartedActivity().getAction())) {
                shadowOf(activity).getNextStartedActivity();
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen follow built last, to turn, put away or close as the system does. */
    protected static ActivityController<? extends Activity> followed;

    /** Builds and shows the next screen the activity starts, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity activity, Class<T> screen) throws InterruptedException {
        Intent next = nextScreen(activity);
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        ActivityController<T> built = Robolectric.buildActivity(screen, next).setup();
        followed = built;
        return built.get();
    }

    /** From the start: the advert's 跳过 leads to the main screen. */
    protected static MainActivity start() throws InterruptedException {
        SplashActivity splash = launch();
        settle(() -> splash.tv_splash_close.getVisibility() == View.VISIBLE);
        tap(splash.tv_splash_close);
        return follow(splash, MainActivity.class);
    }

    /**
     * From the start, as a user logs in: the mine tab's login gate, the login screen with the phone
     * and password, and the main screen it opens.
     */
    protected static MainActivity logIn(String phone, String password) throws InterruptedException {
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_mine));
        PWSLoginActivity login = follow(main, PWSLoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login.findViewById(R.id.btn_login));
        return follow(login, MainActivity.class);
    }
}
