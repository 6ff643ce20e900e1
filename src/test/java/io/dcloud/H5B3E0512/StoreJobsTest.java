/*
 * Robolectric tests of the store screens: a store's page, following, coupons, goods sorting,
 * categories, details, sharing, the store directory and store links from web pages. Each test logs
 * in, moves through the app by tapping, uses follow() to open the activity that the last tap
 * started, and checks the visible texts or rows in the test server's tables. The asserts rely on
 * seeded data. Store 1 has one follower, the user follows two stores, and the coupon at position 2
 * is already claimed. The private helpers below wait with settle() until rows are laid out before
 * they read or tap them.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.AllDianPuActivity;
import io.dcloud.H5B3E0512.dianpu.ShopCustomerActivity;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.dianpu.StoreCategoriesGoodsActivity;
import io.dcloud.H5B3E0512.dianpu.StoreDetailsActivity;
import io.dcloud.H5B3E0512.index.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store jobs: a store's page, following, coupons, goods, categories, details, directory. */
public class StoreJobsTest extends JobTest {

    @Test
    public void visitAStoreShowsItsHeaderCouponsAndGoods() throws Exception {
        // Opens store 1 through the home banner. The helper's settle() also covers the home data
        // load.
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        List<String> shown = settleShows(store, "东北五常大米 5kg");
        assertTrue(shown.toString(), shown.contains("购乐美官方旗舰店") && shown.contains("1人关注"));
        assertTrue(shown.toString(), shown.contains("赣南脐橙 10斤装") && shown.contains("￥59.90"));
        // Coupon 0 is unclaimed, so it offers "领取". Coupon 2 was claimed in the seeded data, so it
        // shows "已领取".
        assertEquals("[￥5, 满 50元使用, 领取]", texts(coupon(store, 0)).toString());
        assertEquals("[￥50, 满 500元使用, 已领取]", texts(coupon(store, 2)).toString());
    }

    @Test
    public void followingAStoreCountsTheUserAmongItsFollowers() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        TextView followedStores = main.findViewById(R.id.attention_tv);
        tap(main.findViewById(R.id.ll_mine));
        // attention_tv shows the number of followed stores. It is filled only after the mine tab
        // loads, which is why the test waits for the seeded value 2.
        settle(() -> "2".equals(followedStores.getText().toString()));
        assertEquals("2", followedStores.getText().toString());
        tap(main.findViewById(R.id.ll_home));
        StoreActivity store = openStoreFromHome(main);
        settleShows(store, "1人关注");
        tap(store.findViewById(R.id.follow_click));
        assertEquals("关注成功", toast());
        assertEquals("已关注", ((TextView) store.findViewById(R.id.follow_show_text)).getText().toString());

        // The store is opened again to show that the follow was stored on the server. The count
        // goes from 1 to 2 and the button stays "已关注".
        List<String> again = settleShows(openStoreFromHome(main), "2人关注");
        assertTrue(again.toString(), again.contains("2人关注") && again.contains("已关注"));
        // Leaving the mine tab and coming back reloads the count, which must now be 3.
        tap(main.findViewById(R.id.ll_home));
        tap(main.findViewById(R.id.ll_mine));
        settle(() -> "3".equals(followedStores.getText().toString()));
        assertEquals("3", followedStores.getText().toString());
    }

    @Test
    public void claimingACouponGreysItsRowAndAClaimedOneOnlySaysSo() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        tap(coupon(store, 0).findViewById(R.id.tv_re_coupon));
        assertEquals("领取成功", toast());
        assertEquals("[￥5, 满 50元使用, 已领取]", texts(coupon(store, 0)).toString());

        // Tapping the coupon that was already claimed only shows a toast. User 1 then has exactly
        // 2 claim rows: the seeded claim and the one just made.
        tap(coupon(store, 2).findViewById(R.id.tv_re_coupon));
        assertEquals("已领取", toast());
        assertEquals(2, server.data().where("userCoupons", c -> c.getLongValue("userId") == 1).size());

        RecyclerView coupons = store.findViewById(R.id.rv_coupon_list);
        RecyclerView.ViewHolder claimedRow = coupons.findViewHolderForAdapterPosition(2);
        // The row at position 2 is bound again with position 1's unclaimed coupon. It must show
        // "领取" again, so a recycled row does not keep a claimed coupon's greyed look.
        coupons.getAdapter().bindViewHolder(claimedRow, 1);
        assertEquals("[￥20, 满 199元使用, 领取]", texts(claimedRow.itemView).toString());
    }

    @Test
    public void aCouponClaimedTwiceIsRefusedTheSecondTime() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        tap(coupon(store, 1).findViewById(R.id.tv_re_coupon));
        assertEquals("领取成功", toast());
        assertTrue(texts(coupon(store, 1)).contains("已领取"));
        tap(coupon(store, 1).findViewById(R.id.tv_re_coupon));
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        int[] ticks = {0};
        // The predicate turns true only after more than 100 calls. That makes settle() a fixed
        // wait, which gives any second claim request time to reach the server before the rows are
        // counted.
        settle(() -> ++ticks[0] > 100);
        // The coupon tapped twice is id 2, and it must have a single claim row.
        assertEquals(1, server.data().where("userCoupons", c -> c.getLongValue("couponId") == 2).size());
    }

    @Test
    public void storeGoodsSortBySalesAndPriceBothWays() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        // The goods tab opens in default order, with the face wash first. The sales sort comes
        // next. The price tab is tapped twice, which reverses the order (cheapest storage box
        // first, then the bedding set). The complex sort comes last.
        tap(store.findViewById(R.id.ll_store_goods));
        RecyclerView goods = store.findViewById(R.id.store_tab_goods_recycler_view);
        assertEquals("氨基酸洗面奶 120g", firstGoods(goods, "氨基酸洗面奶 120g"));
        tap(store.findViewById(R.id.ll_store_goods_sale));
        assertEquals("坚果礼盒 1.2kg", firstGoods(goods, "坚果礼盒 1.2kg"));
        tap(store.findViewById(R.id.ll_store_goods_price));
        assertEquals("收纳箱三件套", firstGoods(goods, "收纳箱三件套"));
        tap(store.findViewById(R.id.ll_store_goods_price));
        assertEquals("纯棉四件套 1.8m", firstGoods(goods, "纯棉四件套 1.8m"));
        tap(store.findViewById(R.id.ll_store_goods_complex));
        assertEquals("东北五常大米 5kg", firstGoods(goods, "东北五常大米 5kg"));
    }

    @Test
    public void aSortWithNoGoodsEmptiesTheStoresList() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_center));
        // The center tab's web page asks the bridge to open store 2, whose goods list differs from
        // store 1's.
        pageCalls(find(main.getWindow().getDecorView(), BridgeWebView.class), "skipStore", "2");
        StoreActivity store = follow(main, StoreActivity.class);
        tap(store.findViewById(R.id.ll_store_goods));
        RecyclerView goods = store.findViewById(R.id.store_tab_goods_recycler_view);
        tap(store.findViewById(R.id.ll_store_goods_sale));
        assertEquals("抽纸 10包", firstGoods(goods, "抽纸 10包"));
        tap(store.findViewById(R.id.ll_store_goods_new));
        // Store 2 has no goods under the "new" sort, so the list must become empty instead of
        // keeping the sales results.
        settle(() -> goods.getAdapter().getItemCount() == 0);
        assertEquals(0, goods.getAdapter().getItemCount());
    }

    @Test
    public void aSubCategoryOpensItsOwnGoods() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        tap(store.findViewById(R.id.ll_store_category));
        RecyclerView categories = store.findViewById(R.id.rv_categories);
        // Categories load asynchronously, so the row's text is awaited before tapping it.
        settle(() -> withText(categories, "水果坚果") != null);
        tapText(categories, "水果坚果");
        StoreCategoriesGoodsActivity list = follow(store, StoreCategoriesGoodsActivity.class);
        List<String> shown = settleShows(list, "坚果礼盒 1.2kg");
        assertTrue(shown.toString(), shown.contains("水果坚果") && shown.contains("赣南脐橙 10斤装"));
        // The sub-category list holds only that category's goods. Rice, from another category,
        // must be absent.
        assertFalse(shown.toString(), shown.contains("东北五常大米 5kg"));
    }

    @Test
    public void storeDetailsShowTheOpeningDateScopesAndDescription() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        // Waits for the header to load, so the details screen is opened with the store's data
        // already fetched.
        settleShows(store, "1人关注");
        tap(store.findViewById(R.id.store_detail));
        StoreDetailsActivity details = follow(store, StoreDetailsActivity.class);
        List<String> shown = shown(details);
        assertTrue(shown.toString(), shown.contains("2020-09-13") && shown.contains("食品生鲜 家居日用 美妆个护"));
        assertTrue(shown.toString(), shown.contains("官方直营，正品保障") && shown.contains("1人关注"));
    }

    @Test
    public void sharingAStoreOffersWeChatAndCloses() throws Exception {
        StoreActivity store = openStoreFromHome(logIn(PHONE, PASSWORD));
        settleShows(store, "1人关注");
        // The share menu item shows a toast and opens a popup. Tapping its WeChat entry must close
        // it.
        shadowOf(store).clickMenuItem(R.id.share_it);
        assertEquals("分享", toast());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.share_wechat));
        assertFalse(popup.isShowing());
    }

    @Test
    public void theStoreDirectoryFindsSortsAndOpensStores() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        ViewGroup tools = main.findViewById(R.id.tools_flowLayout);
        settle(() -> tools.getChildCount() > 0);
        // The first entry of the mine tab's tools grid opens the store directory.
        tap(tools.getChildAt(0));
        AllDianPuActivity directory = follow(main, AllDianPuActivity.class);
        RecyclerView stores = directory.findViewById(R.id.rclv_alldian_context);
        List<String> shown = settleShows(directory, "金豆商城");
        assertTrue(shown.toString(), shown.contains("购乐美官方旗舰店") && shown.contains("李四生鲜小铺"));

        // This sort puts 李四生鲜小铺 first. The test waits for that, because the list reloads
        // asynchronously.
        tap(directory.findViewById(R.id.as_rb));
        settle(() -> "李四生鲜小铺".equals(firstText(stores, R.id.tv_alldianpu_name)));
        assertEquals("李四生鲜小铺", firstText(stores, R.id.tv_alldianpu_name));

        // A keyword with no match makes the directory show its empty text "暂无数据".
        type(directory, R.id.key_words_et, "没有这家");
        assertTrue(settleShows(directory, "暂无数据").contains("暂无数据"));
        type(directory, R.id.key_words_et, "生鲜");
        settleShows(directory, "李四生鲜小铺");
        // After filtering by "生鲜", the first row is the matching store, and tapping it opens that
        // store's page.
        tap(stores.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(settleShows(follow(directory, StoreActivity.class), "李四生鲜小铺").contains("1人关注"));
    }

    @Test
    public void theStoreCustomerPageFromTheMenuShowsTheStore() throws Exception {
        // start() opens the main screen without logging in, and the menu entry opens the store
        // customer page for store 1.
        ShopCustomerActivity page = follow(openMenu(start(), "店铺客服"), ShopCustomerActivity.class);
        List<String> shown = shown(page);
        assertTrue(shown.toString(), shown.contains("1") && shown.contains("购乐美官方旗舰店"));
    }

    @Test
    public void aPageOpensTheStoreItNames() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_center));
        pageCalls(find(main.getWindow().getDecorView(), BridgeWebView.class), "skipStore", "2");
        assertTrue(settleShows(follow(main, StoreActivity.class), "李四生鲜小铺").contains("李四生鲜小铺"));

        tap(main.findViewById(R.id.tong_zhi));
        CustomWebView page = follow(main, CustomWebView.class);
        // The notice page, a CustomWebView, uses the same bridge handler. Here it names store 66,
        // whose page shows "金豆商城".
        pageCalls(find(page.getWindow().getDecorView(), BridgeWebView.class), "skipStore", "66");
        assertTrue(settleShows(follow(page, StoreActivity.class), "金豆商城").contains("金豆商城"));
    }

    /** The home tab's bottom picture names store 1. */
    private static StoreActivity openStoreFromHome(MainActivity main) throws InterruptedException {
        View picture = main.findViewById(R.id.iv_bottom_banner);
        // The banner gets its click listener only after the home data has loaded, so an earlier
        // tap would start nothing.
        settle(picture::hasOnClickListeners);
        tap(picture);
        return follow(main, StoreActivity.class);
    }

    /** The store's coupon row at the position, scrolled into view. */
    private static View coupon(StoreActivity store, int position) throws InterruptedException {
        RecyclerView coupons = store.findViewById(R.id.rv_coupon_list);
        settle(() -> coupons.getAdapter().getItemCount() > position);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The list
        // is therefore scrolled first, and the test waits for the holder before returning its
        // view.
        coupons.scrollToPosition(position);
        settle(() -> coupons.findViewHolderForAdapterPosition(position) != null);
        return coupons.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name of the first goods of the list, once it is the expected one (or 10 s passed). */
    private static String firstGoods(RecyclerView goods, String expected) throws InterruptedException {
        // Before the first row binds, firstText returns null, and expected.equals(null) is false,
        // so settle() keeps polling.
        settle(() -> expected.equals(firstText(goods, R.id.name_tv)));
        return firstText(goods, R.id.name_tv);
    }

    /**
     * Reads the text of view id in the row at adapter position 0. It returns null when that row is
     * not laid out, as with an empty list.
     */
    private static String firstText(RecyclerView list, int id) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null ? null : ((TextView) first.itemView.findViewById(id)).getText().toString();
    }

    /** The page's script calls a handler of the JS bridge, as window.WebViewJavascriptBridge does. */
    private static void pageCalls(BridgeWebView webView, String handler, String data) {
        ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface("AndroidJsBridge")).send(handler, data, "");
    }

    /** Taps the home menu grid's entry of that name, paging the grid until it shows. */
    static Activity openMenu(MainActivity main, String name) throws InterruptedException {
        RecyclerView pager = (RecyclerView) ((ViewGroup) main.findViewById(R.id.home_menu_layout)).getChildAt(0);
        settle(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        // Scrolls the grid one page at a time until the entry is found. The page count bounds the
        // loop, so an unknown name makes tapText run without a visible match.
        for (int page = 0; page < pager.getAdapter().getItemCount() && withText(pager, name) == null; page++) {
            pager.scrollToPosition(page);
            settle(() -> withText(pager, name) != null);
        }
        // Returns main so callers can pass it to follow() to catch the activity that the tap
        // started.
        tapText(pager, name);
        return main;
    }

    /**
     * Collects the visible texts under view into a new list, in the order visibleTexts walks them.
     */
    static List<String> texts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }
    /**
     * Searches depth-first, checking root before its children, and returns the first view of the
     * given type. A leaf that is not a ViewGroup skips the loop, and null means no match anywhere.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
