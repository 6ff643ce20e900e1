/*
 * Drives the main screen from the launcher through JobTest's start and logIn, then checks what
 * each part of the home tab does with the data the test backend sends. Each test edits
 * server.data() before start, so the app's first replies already carry the change. Taps go through
 * real views. The screen a tap starts is read from the Robolectric shadow of MainActivity in one
 * of two ways: at once with startedScreen, or with startedIntent, which waits through nextScreen
 * when a reply must arrive first. The private helpers at the end find fragments and views in the
 * live hierarchy.
 */
package io.dcloud.H5B3E0512;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.LeMeiActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.StoreCategoriesActivity;
import io.dcloud.H5B3E0512.index.GoodsStoreActivity;
import io.dcloud.H5B3E0512.index.fragment.HomeFragment;
import io.dcloud.H5B3E0512.index.widget.FragmentTab;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.web.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and home from the start, against the stand-in (StartTest has the splash and the first screen). */
public class HomeJobsTest extends JobTest {

    @Test
    public void tabsKeepTheLoginGate() throws Exception {
        MainActivity main = start();
        // Logged out, the center tab neither turns the pager nor starts a screen. The cart tab
        // starts the login screen instead of turning to its page.
        tap(main.findViewById(R.id.ll_center));
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertNull(startedScreen(main));
        tap(main.findViewById(R.id.ll_shopping_cart));
        assertEquals(PWSLoginActivity.class.getName(), startedScreen(main));
        // A first back press keeps the main screen and shows a toast asking for a second press.
        // toast() waits until one is shown.
        main.onBackPressed();
        assertEquals("再按一次退出" + main.getString(R.string.app_name), toast());

        // logIn runs the whole launcher path again and returns a fresh MainActivity. Logged in,
        // cart is page 3 and center is page 2. The video button starts LeMeiActivity instead of
        // turning a page.
        main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_shopping_cart));
        assertEquals(3, main.mViewPager.getCurrentItem());
        tap(main.findViewById(R.id.ll_center));
        assertEquals(2, main.mViewPager.getCurrentItem());
        tap(main.findViewById(R.id.ll_video));
        assertEquals(LeMeiActivity.class.getName(), startedScreen(main));
        tap(main.findViewById(R.id.ll_home));
        assertEquals(0, main.mViewPager.getCurrentItem());
    }

    /**
     * Swiping the pager straight to page 3, the cart page, hits the same gate as the tab button:
     * the login screen starts, the pager falls back to 0 and the home button stays selected.
     */
    @Test
    public void aSwipeToAGatedPageAsksForLoginAndStaysHome() throws Exception {
        MainActivity main = start();
        main.mViewPager.setCurrentItem(3);
        assertEquals(PWSLoginActivity.class.getName(), startedScreen(main));
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.ll_home).isSelected());
    }

    @Test
    public void theStartupPopupOpensItsPage() throws Exception {
        MainActivity quiet = start();
        // The absence of the popup is checked only after the headline text shows, so the startup
        // replies have arrived by then.
        settleShows(quiet, "满99包邮，全场可用");
        assertNull(quiet.getSupportFragmentManager().findFragmentByTag("FirstDialogFragment"));

        // A bulletFrame setting of type "1" makes the next start show FirstDialogFragment. Tapping
        // its image opens a WebViewActivity that loads the activity page with id 4.
        server.data().setting("bulletFrame").put("type", "1");
        MainActivity main = start();
        settle(() -> main.getSupportFragmentManager().findFragmentByTag("FirstDialogFragment") != null);
        Fragment popup = main.getSupportFragmentManager().findFragmentByTag("FirstDialogFragment");
        tap(popup.getView().findViewById(R.id.first_dialog_image));
        WebViewActivity page = follow(main, WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(server.data().url("/web/activity.html?id=4"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        // The same settling is done first, so the lack of a dialog is not just a reply still on
        // its way.
        settleShows(start(), "满99包邮，全场可用");
        assertNull(ShadowDialog.getLatestDialog());

        // With versionCode raised to 2, start shows the update dialog. It shows versionName with a
        // V in front (1.1 gives V1.1) and the description as it is, and its dismiss button closes
        // it.
        server.data().setting("appVersion").put("versionCode", 2);
        server.data().setting("appVersion").put("versionName", "1.1");
        server.data().setting("appVersion").put("updateDescription", "修复已知问题");
        start();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.1", text(update.getWindow().getDecorView(), R.id.version_name));
        assertEquals("修复已知问题", text(update.getWindow().getDecorView(), R.id.update_content));
        tap(update.findViewById(R.id.iv_dismiss));
        assertFalse(update.isShowing());
    }

    @Test
    public void bannersAndPicturesOpenTheirTargets() throws Exception {
        MainActivity main = start();
        HomeFragment home = home(main);
        // The banner view wraps its carousel, so first digs out the ViewPager. settle waits until
        // its adapter holds three pages.
        ViewPager carousel = (ViewPager) first(home.getView().findViewById(R.id.banner), ViewPager.class);
        settle(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 3);
        // The first banner opens an html page. The intent carries its URL with userId=0, since no
        // one is logged in here.
        tap(carousel.getChildAt(0));
        assertEquals(server.data().url("/web/activity.html?id=1&userId=0"), startedIntent(main).getStringExtra("url"));

        // The promotional picture opens CustomWebView with page id 2. The bottom banner opens
        // StoreActivity with storeId 1 as an int.
        tap(home.getView().findViewById(R.id.iv_promotional_pictures));
        Intent promo = startedIntent(main);
        assertEquals(CustomWebView.class.getName(), promo.getComponent().getClassName());
        assertEquals(server.data().url("/web/activity.html?id=2&userId=0"), promo.getStringExtra("url"));
        tap(home.getView().findViewById(R.id.iv_bottom_banner));
        Intent store = startedIntent(main);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("storeId", 0));
        // The carousel opens html and goods only: its store banner does nothing.
        carousel.setCurrentItem(2, false);
        // Even without smooth scrolling, the main looper must run so the ViewPager lays out page 2
        // before pageOf finds it by its left edge.
        shadowOf(Looper.getMainLooper()).idle();
        tap(pageOf(carousel, 2));
        assertNull(startedScreen(main));
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        JSONObject gone = JSON.parseObject("{\"id\": 99, \"parentId\": 1, \"sort\": 8, \"name\": \"旧入口\", \"icon\": \"/img/nav_old.png\","
                + " \"commonId\": 9, \"path\": \"io.dcloud.H5B3E0512.index.RemovedActivity\", \"extras\": []}");
        // An extra row is added to the menus table. Waiting for its name also means the whole menu
        // has been drawn.
        server.data().table("menus").add(gone);
        MainActivity main = start();
        View menu = home(main).getView().findViewById(R.id.home_menu_layout);
        settle(() -> menuEntry(menu, "旧入口") != null);

        // menuEntry returns the cell around the name label, the view that holds the click
        // listener. The categories entry passes storeId as a String, while the store entry passes
        // it as an int along with a title.
        tap(menuEntry(menu, "全部分类"));
        Intent categories = startedIntent(main);
        assertEquals(StoreCategoriesActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("1", categories.getStringExtra("storeId"));
        tap(menuEntry(menu, "官方店铺"));
        Intent store = startedIntent(main);
        assertEquals(GoodsStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("storeId", 0));
        assertEquals("官方旗舰店", store.getStringExtra("titleName"));
        tap(menuEntry(menu, "活动专区"));
        // The third entry opens the web page with id 3.
        assertEquals(server.data().url("/web/activity.html?id=3&userId=0"), startedIntent(main).getStringExtra("url"));

        // Neither of these two entries starts a screen, so startedScreen returns null for both,
        // including the added row whose path names a class not among the imported screens.
        tap(menuEntry(menu, "敬请期待"));
        assertNull(startedScreen(main));
        tap(menuEntry(menu, "旧入口"));
        assertNull(startedScreen(main));
    }

    @Test
    public void nineGridOpensTheGoods() throws Exception {
        MainActivity main = start();
        RecyclerView grid = home(main).getView().findViewById(R.id.rv_combine);
        // The grid must lay out six cells and its adapter must hold exactly six items.
        settle(() -> grid.getChildCount() >= 6);
        assertEquals(6, grid.getAdapter().getItemCount());
        // The grid shows the six recommended goods on sale in a random order.
        List<String> opened = new ArrayList<>();
        // Each cell is tapped in turn. settle waits until the RecyclerView has bound a holder for
        // that position before it is tapped.
        for (int i = 0; i < 6; i++) {
            // cell copies i so the lambda captures an effectively final value.
            int cell = i;
            settle(() -> grid.findViewHolderForAdapterPosition(cell) != null);
            tap(grid.findViewHolderForAdapterPosition(cell).itemView);
            Intent details = startedIntent(main);
            assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
            opened.add(details.getStringExtra("id"));
        }
        // The order is random, so the ids are sorted before comparing and only the set is checked.
        // sort(null) uses natural String order, which matches number order here because every id
        // is a single digit.
        opened.sort(null);
        assertEquals(Arrays.asList("1", "2", "4", "5", "7", "8"), opened);
    }

    @Test
    public void aWholeNumberPriceShowsInTheGridAndTheFeed() throws Exception {
        // Goods 1 gets a whole-number price of 60 and a creationTime of 1800000000000 ms, set
        // before start so the first replies carry them.
        JSONObject rice = server.data().find("goods", "id", 1);
        rice.put("price", 60);
        rice.put("creationTime", 1800000000000L);
        MainActivity main = start();
        RecyclerView grid = home(main).getView().findViewById(R.id.rv_combine);
        // withText matches the whole text exactly, so a price rendered with decimals would not
        // match ￥60.
        settle(() -> withText(grid, "￥60") != null);
        assertTrue(withText(grid, "￥60") != null);
        // firstTab waits until the feed's first tab fragment has a view.
        RecyclerView feed = firstTab(home(main)).getView().findViewById(R.id.tab_fragment_list_recycler_view);
        settle(() -> withText(feed, "￥60") != null);
        assertTrue(withText(feed, "￥60") != null);
    }

    @Test
    public void theHotSaleStripShowsThreeRows() throws Exception {
        MainActivity main = start();
        RecyclerView strip = home(main).getView().findViewById(R.id.rc_exchange_yd);
        // Titles are read from the three laid-out rows in layout order.
        settle(() -> strip.getChildCount() == 3);
        assertEquals(Arrays.asList("坚果礼盒 1.2kg", "不锈钢保温杯 500ml", "氨基酸洗面奶 120g"), titles(strip));
        // Logged out, tapping a row starts the login screen instead of the details.
        tap(strip.getChildAt(0));
        assertEquals(PWSLoginActivity.class.getName(), startedScreen(main));

        // After logging in, the second row opens GoodsDetailsActivity. This strip passes the whole
        // goods as JSON in the goods extra, not just an id as the grid does, so id 5 is parsed out
        // of it.
        MainActivity in = logIn(PHONE, PASSWORD);
        RecyclerView again = home(in).getView().findViewById(R.id.rc_exchange_yd);
        settle(() -> again.getChildCount() == 3);
        tap(again.getChildAt(1));
        Intent details = startedIntent(in);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5, JSON.parseObject(details.getStringExtra("goods")).getIntValue("id"));
    }

    @Test
    public void theTabbedFeedPagesAndAsksForLogin() throws Exception {
        // Four copies of goods 1 are added under new names and creation times so the feed has rows
        // enough to page. Copying through toJSONString and parseObject makes four separate objects
        // rather than four references to one row.
        for (int i = 0; i < 4; i++) {
            JSONObject goods = JSON.parseObject(server.data().find("goods", "id", 1).toJSONString());
            goods.put("name", "新米 " + (i + 1));
            goods.put("creationTime", 1600000000000L + i);
            server.data().insert("goods", goods);
        }
        MainActivity main = start();
        FragmentTab tab = firstTab(home(main));
        RecyclerView feed = tab.getView().findViewById(R.id.tab_fragment_list_recycler_view);
        // The first page holds ten items.
        settle(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 10);
        // onLoadMore is called straight on the tab with its refresh layout, without a drag. The
        // second page adds up to ten more, so the count settles at the goods on sale capped at 20:
        // with 14 on sale it is 14, with 25 it is 20.
        tab.onLoadMore((RefreshLayout) tab.getView().findViewById(R.id.tab_fragment_smart_refresh_layout));
        int onSale = server.data().where("goods", goods -> goods.getIntValue("isSale") == 1).size();
        settle(() -> feed.getAdapter().getItemCount() == Math.min(onSale, 20));
        assertEquals(Math.min(onSale, 20), feed.getAdapter().getItemCount());

        // Logged out, tapping a feed row shows a dialog asking to log in and starts no screen.
        tap(feed.findViewHolderForAdapterPosition(0).itemView);
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shownIn(ShadowDialog.getLatestDialog()).contains("哎呀!没有登录"));
        assertNull(startedScreen(main));
    }

    @Test
    public void theMarqueesTurnOnTheirOwn() throws Exception {
        MainActivity main = start();
        ViewFlipper headlines = home(main).getView().findViewById(R.id.marquee_view);
        ViewFlipper purchases = home(main).getView().findViewById(R.id.gm_marquee_view);
        // Each flipper must hold three items. Their first children show the first headline and the
        // first purchase line.
        settle(() -> headlines.getChildCount() == 3 && purchases.getChildCount() == 3);
        assertEquals("满99包邮，全场可用", text(headlines.getChildAt(0), R.id.notice_content));
        assertEquals("张三 购买了 东北五常大米 5kg", text(purchases.getChildAt(0), R.id.notice_content));
        assertTrue(headlines.isFlipping() && purchases.isFlipping());
        // Robolectric leaves the window's visibility GONE; a device shows it, which runs the flippers.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Starting positions are read after the window becomes visible. The test expects exactly
        // one step in 3000 ms of looper time, wrapping with modulo 3, so child 2 goes to 0.
        int headline = headlines.getDisplayedChild();
        int purchase = purchases.getDisplayedChild();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals((headline + 1) % 3, headlines.getDisplayedChild());
        assertEquals((purchase + 1) % 3, purchases.getDisplayedChild());
    }

    /**
     * Finds HomeFragment among the activity's fragments. It fails the test rather than return
     * null, so callers use the result directly.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static FragmentTab firstTab(HomeFragment home) throws InterruptedException {
        // tabs is rebuilt on each check because the fragment list changes while settling.
        settle(() -> !tabs(home).isEmpty() && tabs(home).get(0).getView() != null);
        return tabs(home).get(0);
    }

    private static List<FragmentTab> tabs(HomeFragment home) {
        List<FragmentTab> tabs = new ArrayList<>();
        // Looks in getFragmentManager, the manager holding home itself, not in home's child
        // manager.
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTab) {
                tabs.add((FragmentTab) fragment);
            }
        }
        return tabs;
    }

    /** The class of the screen the last tap started, or null when none was. */
    private static String startedScreen(MainActivity main) {
        // Takes the intent off the shadow's queue, so each call sees a later start. It does not
        // wait, unlike startedIntent. An intent without a component counts as no screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    private static Intent startedIntent(MainActivity main) throws InterruptedException {
        // nextScreen skips permission requests. The assertion fails the test if no screen starts
        // within settle's limit of 500 rounds of 20 ms.
        Intent next = nextScreen(main);
        assertTrue(next != null);
        return next;
    }

    /** The menu grid's entry cell showing the name, or null. */
    private static View menuEntry(View view, String name) {
        // Matches the label by the entrance_name id and exact text, then returns its parent, the
        // cell.
        if (view instanceof TextView && view.getId() == R.id.entrance_name && name.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuEntry(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, parent before children: returns the view itself if it is of the type, otherwise
     * the first match among its children in child order, or null.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The carousel's page view of the position (pages are added in the order they are made). */
    private static View pageOf(ViewPager carousel, int position) {
        // The page is found by its left edge. For position 2 on a carousel 1080 pixels wide, that
        // is the child whose left is 2160.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View page = carousel.getChildAt(i);
            if (page.getLeft() == position * carousel.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static List<String> titles(RecyclerView strip) {
        List<String> titles = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read.
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(text(strip.getChildAt(i), R.id.goods_title));
        }
        return titles;
    }

    private static List<String> shownIn(Dialog dialog) {
        // Like shown, but for a dialog's window: visible, non-empty texts in layout order.
        return visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if it is not found.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
