/*
 * Robolectric tests that drive the goods, search and category screens by tapping through them as a
 * user would, from login or a logged-out start. Each test checks both the texts and row counts the
 * screens show and the rows that server.data() records in tables such as goods, orders, cartItems,
 * footprints and itemFavorites. Screens are reached only by taps, and follow picks up the activity
 * each tap starts. The private helpers at the end read list adapters, open filter popups, locate
 * the spec dialog fragment by its tag and turn the pages of the home menu grid. Tests that edit a
 * goods row do so before opening the screen, so the screen's first requests already see the
 * change.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylib.HttpCore.MyHttp;

import com.github.lzyzsd.jsbridge.BridgeWebView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.goods.CommentsActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.goods.RecommendedGoodsActivity;
import io.dcloud.H5B3E0512.goods.GoodsEvaluationActivity;
import io.dcloud.H5B3E0512.index.AllClassificationActivity;
import io.dcloud.H5B3E0512.index.CategoriesActivity;
import io.dcloud.H5B3E0512.index.DailyNewsActivity;
import io.dcloud.H5B3E0512.index.GoodsClassificationActivity;
import io.dcloud.H5B3E0512.index.GoodsStoreActivity;
import io.dcloud.H5B3E0512.index.GoodsSignActivity;
import io.dcloud.H5B3E0512.index.GoodsStaggerActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.index.StoreCategoriesActivity;
import io.dcloud.H5B3E0512.index.adapter.GoodsStoreAdapter;
import io.dcloud.H5B3E0512.index.widget.NavigationLayout;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.other.SearchGoodsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods, search and categories: each job from the start as a user runs it, against the stand-in. */
public class GoodsJobsTest extends JobTest {

    @Test
    public void productDetailsFromTheHomeFeed() throws Exception {
        // Opens the rice item's details from the home feed as logged-in user 1. The later checks
        // on the footprints table rely on this being the first open of item 1.
        GoodsDetailsActivity details = openFromHome(logIn(PHONE, PASSWORD), "东北五常大米 5kg");
        // Waits for a review text, so that the comments block has loaded before the sales count,
        // comment count, praise rate and tag are checked in the same snapshot.
        List<String> shown = settleShows(details, "回购第三次了");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("东北五常大米 5kg", "已销售:1820", "4+", "商品好评度 75%", "商品质量好")));
        // A second wait, this time for a recommended item's name, so that the recommended block is
        // checked only after its own reply has been handled.
        settleShows(details, "坚果礼盒 1.2kg");
        assertTrue(shown(details).containsAll(Arrays.asList("赣南脐橙 10斤装", "有机蔬菜拼团礼包")));
        assertFalse(shown(details).contains("不锈钢保温杯 500ml"));
        // Exactly one footprint row for user 1 and item 1. Opening the details, with all its
        // replies, must record the visit once and not once per load.
        assertEquals(1, server.data().where("footprints", f -> f.getLongValue("userId") == 1 && f.getLongValue("itemId") == 1).size());

        // The banner's own children are the tappable parts, so firstClickable walks down to the
        // first view with a click listener.
        tap(firstClickable(details.findViewById(R.id.banner_goodsdetails_top)));
        assertEquals("io.dcloud.H5B3E0512.web.ImagePreviewActivity", nextScreen(details).getComponent().getClassName());
        // The description row opens the same fragment tag that specDialog waits for, so only the
        // fragment's presence is checked here.
        tap(details.findViewById(R.id.ll_goodsdetails_shuoming));
        assertTrue(details.getSupportFragmentManager().findFragmentByTag("mJiaZhengTypeDialog") != null);
        tap(details.findViewById(R.id.ll_goodsderails_kefu));
        // The service page URL carries the logged-in user id and the item's store id, which is 1
        // for this item.
        assertEquals(server.data().url("/web/kefu.html?userId=1&storeId=1"), nextScreen(details).getStringExtra("url"));
        // Store 1 has no customer service block, so it stays GONE. The next test covers store 2,
        // where it shows.
        assertEquals(View.GONE, details.findViewById(R.id.customer_show).getVisibility());
    }

    @Test
    public void goodsOfAStoreWithCustomerServiceShowsItsQrPage() throws Exception {
        GoodsDetailsActivity details = openFromSearch(logIn(PHONE, PASSWORD), "抽纸", "抽纸 10包");
        View service = details.findViewById(R.id.customer_show);
        // The web view inside customer_show appears only after the store reply, so its URL can be
        // read only once the view exists.
        settle(() -> service.findViewById(R.id.webView) != null);
        assertEquals(View.VISIBLE, service.getVisibility());
        // The URL is read from the shadow's last loaded URL, so it is the address the view was
        // told to load, with store 2 in it.
        assertEquals(server.data().url("/web/kefuQr.html?userId=1&storeId=2"),
                shadowOf((android.webkit.WebView) service.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void specAndQuantityChangePrice() throws Exception {
        GoodsDetailsActivity details = openFromSearch(logIn(PHONE, PASSWORD), "四件套", "纯棉四件套 1.8m");
        settleShows(details, "纯棉四件套 1.8m");
        // Replies must be back before the spec row is tapped, because the dialog lists the specs
        // those replies bring.
        settleReplies();
        tap(details.findViewById(R.id.stv_goodsdetails_guige));
        View dialog = specDialog(details).getView();
        // Before any pick the dialog shows the base price 199.0. Picking the pink colour and the
        // 1.5m size changes it to 189.0.
        assertTrue(visibleTexts(dialog, new ArrayList<>()).contains("199.0"));
        tapText(dialog, "粉色");
        tapText(dialog, "1.5m");
        assertTrue(visibleTexts(dialog, new ArrayList<>()).contains("189.0"));
        // One tap on plus takes the quantity from 1 to 2.
        tap(dialog.findViewById(R.id.tv_guigepw_jia));
        EditText number = dialog.findViewById(R.id.tv_guigepw_number);
        // Typing digits after the 2 is not taken, and the field still reads "2". Quantity can
        // change only through the plus and minus controls.
        number.getText().append("000");
        assertEquals("2", number.getText().toString());
        tap(dialog.findViewById(R.id.tv_jztype_config));
        // Confirming writes the pick back to the details screen as "colour size X quantity", here
        // "粉色 1.5m X2".
        assertTrue(shown(details).toString(), shown(details).contains("粉色 1.5m X2"));
        tap(details.findViewById(R.id.stv_goodsdetails_guige));
        View again = specDialog(details).getView();
        tap(again.findViewById(R.id.tv_guigepw_jia));
        // The dialog is reopened and plus is tapped once, giving 3 rather than 2. The dialog keeps
        // the quantity from the earlier opening.
        assertEquals("3", ((EditText) again.findViewById(R.id.tv_guigepw_number)).getText().toString());
    }

    @Test
    public void addToCartWritesTheCartLine() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        GoodsDetailsActivity details = openFromHome(main, "东北五常大米 5kg");
        // Replies must be back so the dialog has its specs before the add-to-cart tap.
        settleReplies();
        tap(details.findViewById(R.id.tv_goodsderails_jiarugouwuche));
        View dialog = specDialog(details).getView();
        tapText(dialog, "10kg");
        tap(dialog.findViewById(R.id.tv_jztype_config));
        // The success message comes in an alert dialog, so this waits on the latest alert's
        // message rather than on a toast.
        settle(() -> "加入购物车成功！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("加入购物车成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A second add-to-cart tap with no new pick adds the same spec again. The wait then
        // requires one line for spec 2 with qty 2, not two lines with qty 1.
        tap(details.findViewById(R.id.tv_goodsderails_jiarugouwuche));
        settle(() -> server.data().where("cartItems", c -> c.getIntValue("itemSpecId") == 2 && c.getIntValue("qty") == 2).size() == 1);
        JSONObject line = server.data().find("cartItems", "itemSpecId", 2);
        // The line belongs to user 1 and item 1 and holds qty 2. The long and int getters match
        // the types the three values are compared as.
        assertEquals(Arrays.asList(1L, 1L, 2), Arrays.asList(line.getLongValue("userId"), line.getLongValue("itemId"), line.getIntValue("qty")));

        View cart = cartTab(main);
        android.widget.ExpandableListView lines = cart.findViewById(R.id.expend_list);
        // Group 0 of the cart holds 4 lines once the cart has loaded. The new line is the child at
        // index 3, the last one.
        settle(() -> lines.getExpandableListAdapter().getChildrenCount(0) == 4);
        // getChildView is called with a null convertView, so the adapter builds a fresh row and
        // its texts can be read without the list laying it out.
        List<String> added = visibleTexts(lines.getExpandableListAdapter().getChildView(0, 3, true, null, lines), new ArrayList<>());
        assertTrue(added.toString(), added.containsAll(Arrays.asList("东北五常大米 5kg", "10kg", "￥109.0", "2")));
    }

    @Test
    public void buyNowGroupBuyAndRushBuyMakeTheOrder() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        // Each row gives the item name, the search keyword, the button that starts the purchase
        // and the expected actualAmount. The plain buy uses its own buy button, while group buy
        // and rush buy use the add-to-cart slot.
        Object[][] buys = {{"东北五常大米 5kg", "大米", R.id.tv_goodsderails_buy, 59.9},
                {"有机蔬菜拼团礼包", "拼团", R.id.ll_goodsderails_jiarugouwuche, 59.0},
                {"限时抢购玻璃水杯", "抢购", R.id.ll_goodsderails_jiarugouwuche, 19.9}};
        for (Object[] buy : buys) {
            // The loop reuses one logged-in main screen and opens each item's details afresh from
            // search.
            GoodsDetailsActivity details = openFromSearch(main, (String) buy[1], (String) buy[0]);
            settleReplies();
            tap(details.findViewById((Integer) buy[2]));
            tap(specDialog(details).getView().findViewById(R.id.tv_jztype_config));
            GoodsOrderConfigActivity order = follow(details, GoodsOrderConfigActivity.class);
            assertTrue(settleShows(order, String.valueOf(buy[3])).contains(buy[0]));
            // The order to check is the last row of the orders table, so each pass reads the order
            // its own purchase just made.
            JSONObject made = server.data().table("orders").getJSONObject(server.data().table("orders").size() - 1);
            // actualAmount is a double, so it is compared within 0.001.
            assertEquals((Double) buy[3], made.getDoubleValue("actualAmount"), 0.001);
            assertEquals(1, made.getLongValue("userId"));
        }
    }

    @Test
    public void favouriteProduct() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        GoodsDetailsActivity details = openFromHome(main, "东北五常大米 5kg");
        settleShows(details, "东北五常大米 5kg");
        tap(details.findViewById(R.id.ll_goodsderails_shoucang));
        // The favourite tap answers with a toast, and waiting on its text makes sure the request
        // has come back before the label and the table are read.
        settle(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(details).contains("已收藏"));
        // One itemFavorites row exists for user 1 after a single tap.
        assertEquals(1, server.data().where("itemFavorites", f -> f.getLongValue("userId") == 1).size());

        tap(main.findViewById(R.id.ll_mine));
        TextView collected = main.findViewById(R.id.collect_tv);
        // The count on the mine tab comes from a separate request, so this waits for it to read
        // "1".
        settle(() -> "1".equals(collected.getText().toString()));
        assertEquals("1", collected.getText().toString());
    }

    @Test
    public void shareWithNoWeChatClosesThePopup() throws Exception {
        GoodsDetailsActivity details = openFromHome(logIn(PHONE, PASSWORD), "东北五常大米 5kg");
        settleShows(details, "东北五常大米 5kg");
        tap(details.findViewById(R.id.share_tv));
        // The share popup is not a view of the activity, so it is taken as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.share_wechat));
        assertFalse(popup.isShowing());
        // Idling the main looper runs anything the share tap posted, so the final check sees the
        // screen after that work and not before.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(details).contains("东北五常大米 5kg"));
    }

    @Test
    public void allCommentsOfTheProduct() throws Exception {
        GoodsDetailsActivity details = openFromHome(logIn(PHONE, PASSWORD), "东北五常大米 5kg");
        settleShows(details, "回购第三次了");
        tap(details.findViewById(R.id.tv_all_comment));
        CommentsActivity comments = follow(details, CommentsActivity.class);
        List<String> shown = settleShows(comments, "回购第三次了");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("评论", "4+", "商品好评度 75%", "回购第三次了", "物流快")));
        // The comments list starts with 4 rows.
        assertEquals(4, rows(comments, R.id.rv_comments_stagger_list));

        ((RecyclerView) comments.findViewById(R.id.rv_comments_stagger_list)).scrollBy(0, 1_000_000);
        drag(comments.findViewById(R.id.srl_comments_stagger), -600);
        settleReplies();
        // The next page has nothing, and it must neither replace the list with the empty-state
        // text nor change the row count.
        assertFalse(shown(comments).contains("暂无评价"));
        assertEquals(4, rows(comments, R.id.rv_comments_stagger_list));
    }

    @Test
    public void recommendedGoodsOfTheProductShown() throws Exception {
        GoodsDetailsActivity details = openFromSearch(logIn(PHONE, PASSWORD), "四件套", "纯棉四件套 1.8m");
        settleShows(details, "不锈钢保温杯 500ml");
        tap(details.findViewById(R.id.tv_all_recommended_item_list));
        RecommendedGoodsActivity recommended = follow(details, RecommendedGoodsActivity.class);
        List<String> shown = settleShows(recommended, "不锈钢保温杯 500ml");
        assertTrue(shown.toString(), shown.contains("收纳箱三件套"));
        // The expected row count comes from the data: goods in category 2 with isSale 1, except id
        // 4. A change to the seeded goods therefore changes the count with it.
        assertEquals(server.data().where("goods", g -> g.getIntValue("categoryId") == 2 && g.getIntValue("isSale") == 1
                && g.getLongValue("id") != 4).size(), rows(recommended, R.id.recycler_view_recommended_goods));
        assertFalse(shown.contains("东北五常大米 5kg"));
        tapText(recommended.getWindow().getDecorView(), "收纳箱三件套");
        // A recommended row opens that item's details, and its sales count identifies it.
        settleShows(follow(recommended, GoodsDetailsActivity.class), "已销售:310");
    }

    @Test
    public void searchSortPriceAndNewFilters() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.search_tv));
        SearchGoodsActivity search = follow(main, SearchGoodsActivity.class);
        // The search screen first lists 5 goods, with the nut gift box first.
        settle(() -> names(search).size() == 5);
        assertEquals("坚果礼盒 1.2kg", names(search).get(0));
        ((SearchView) search.findViewById(R.id.search_content)).setQuery("包邮", true);
        settle(() -> !names(search).contains("坚果礼盒 1.2kg"));
        assertEquals(Arrays.asList("东北五常大米 5kg", "赣南脐橙 10斤装", "不锈钢保温杯 500ml", "补水保湿面膜 10片", "氨基酸洗面奶 120g"), names(search));
        // Row 1 of the sort popup reorders the same five results. The wait is on the new first
        // name.
        pick(search, R.id.ll_searchgood_zonghe, 1);
        settle(() -> names(search).get(0).equals("赣南脐橙 10斤装"));
        assertEquals(Arrays.asList("赣南脐橙 10斤装", "不锈钢保温杯 500ml", "氨基酸洗面奶 120g", "东北五常大米 5kg", "补水保湿面膜 10片"), names(search));
        // The first row's tag view fills after binding, so this waits for its 3 labels.
        settle(() -> tags(search, 0).size() == 3);
        assertEquals(Arrays.asList("包邮", "产地直发", "坏果包赔"), tags(search, 0));
        // Price row 2 leaves two goods. The newgoods filter then narrows to one, and its row 0
        // brings back the two, so the price filter holds while the newgoods filter changes.
        pick(search, R.id.ll_searchgood_price, 2);
        settle(() -> names(search).size() == 2);
        assertEquals(Arrays.asList("东北五常大米 5kg", "补水保湿面膜 10片"), names(search));
        pick(search, R.id.ll_searchgood_newgoods, 1);
        settle(() -> names(search).size() == 1);
        assertEquals(Arrays.asList("补水保湿面膜 10片"), names(search));
        pick(search, R.id.ll_searchgood_newgoods, 0);
        settle(() -> names(search).size() == 2);
        assertEquals(Arrays.asList("东北五常大米 5kg", "补水保湿面膜 10片"), names(search));
        settleShows(search, "补水保湿面膜 10片");
        // Tapping a result opens its details, and the sales count 1060 confirms which item opened.
        tapText(search.getWindow().getDecorView(), "补水保湿面膜 10片");
        settleShows(follow(search, GoodsDetailsActivity.class), "已销售:1060");
    }

    @Test
    public void aSearchAfterOneThatFoundNothingLoadsItsNextPage() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.search_tv));
        SearchGoodsActivity search = follow(main, SearchGoodsActivity.class);
        settleReplies();
        // The config tap runs a search with no keyword, and its first page gives 10 names.
        tap(search.findViewById(R.id.tv_searchgood_config));
        settle(() -> names(search).size() == 10);
        // Price row 6 finds nothing and empties the list, and price row 1 fills it again with 10.
        pick(search, R.id.ll_searchgood_price, 6);
        settle(() -> names(search).isEmpty());
        pick(search, R.id.ll_searchgood_price, 1);
        settle(() -> names(search).size() == 10);
        ((RecyclerView) search.findViewById(R.id.rv_search_goods)).scrollBy(0, 1_000_000);
        // After the empty search, a pull-up must still load the following page, so the list grows
        // from 10 to 12 rather than being stuck or reset.
        drag(search.findViewById(R.id.refreshLayout), -1000);
        settle(() -> names(search).size() == 12);
        assertEquals(12, names(search).size());
    }

    @Test
    public void hotSaleList() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.look_more));
        GoodsSignActivity hot = follow(main, GoodsSignActivity.class);
        List<String> shown = settleShows(hot, "坚果礼盒 1.2kg");
        assertTrue(shown.toString(), shown.contains("不锈钢保温杯 500ml"));
        // The hot sale list has 5 rows, counted from the adapter and not from the views on screen.
        assertEquals(5, rows(hot, R.id.rv_goods_stagger_list));
        tapText(hot.getWindow().getDecorView(), "不锈钢保温杯 500ml");
        settleShows(follow(hot, GoodsDetailsActivity.class), "已销售:2500");
    }

    @Test
    public void storeCategoryTreeAndACategorysGoods() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.category_layout));
        StoreCategoriesActivity categories = follow(main, StoreCategoriesActivity.class);
        List<String> shown = settleShows(categories, "大米杂粮");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("食品生鲜", "家居日用", "美妆个护", "新鲜水果", "坚果零食")));
        // A level-one pick replaces the level-two list, so a sub-category of the first group no
        // longer shows.
        tapText(categories.findViewById(R.id.lv_category_one), "家居日用");
        settleShows(categories, "杯壶水具");
        assertFalse(shown(categories).contains("大米杂粮"));
        tapText(categories.findViewById(R.id.lv_category_tow), "杯壶水具");
        // A level-two pick opens the grid of goods in that category only, which holds both cups
        // but not the bedding set.
        GoodsStaggerActivity goods = follow(categories, GoodsStaggerActivity.class);
        settleShows(goods, "不锈钢保温杯 500ml");
        assertTrue(shown(goods).contains("限时抢购玻璃水杯"));
        assertFalse(shown(goods).contains("纯棉四件套 1.8m"));
        tapText(goods.getWindow().getDecorView(), "限时抢购玻璃水杯");
        // The rush buy item's details show its rush buy button text.
        settleShows(follow(goods, GoodsDetailsActivity.class), "马上抢");
    }

    @Test
    public void categoriesUnderAParentFromAPage() throws Exception {
        // Parent "2" lists its own sub-categories and no level-one names.
        CategoriesActivity categories = categoriesFromAPage("2");
        List<String> shown = settleShows(categories, "床上用品");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("杯壶水具", "收纳整理")));
        assertFalse(shown.contains("食品生鲜"));
    }

    @Test
    public void aPageNamingACategoryWithNoSubCategoriesShowsNone() throws Exception {
        CategoriesActivity categories = categoriesFromAPage("11");
        // rows would fail on a missing view or adapter, so this waits for both before counting.
        // Parent "11" then yields 0 rows.
        settle(() -> categories.findViewById(R.id.lv_category_one) != null
                && ((RecyclerView) categories.findViewById(R.id.lv_category_one)).getAdapter() != null);
        assertEquals(0, rows(categories, R.id.lv_category_one));
    }

    /** Logged in, the notice page's JS bridge asks for the categories under the given parent. */
    private static CategoriesActivity categoriesFromAPage(String parentId) throws InterruptedException {
        MainActivity main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.tong_zhi));
        CustomWebView page = follow(main, CustomWebView.class);
        BridgeWebView webView = page.findViewById(R.id.webView);
        ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface("AndroidJsBridge"))
                .send("categoriesActivity", parentId, "js_cb_categoriesActivity");
        return follow(page, CategoriesActivity.class);
    }

    @Test
    public void classificationFromTheMenu() throws Exception {
        GoodsClassificationActivity classes = menu(logIn(PHONE, PASSWORD), "商品分类", GoodsClassificationActivity.class);
        List<String> shown = settleShows(classes, "东北五常大米 5kg");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("大米杂粮", "新鲜水果", "坚果零食")));
        assertFalse(shown.contains("赣南脐橙 10斤装"));
        // A tap on a category in the left list replaces the goods list, so the fruit goods show
        // and the rice does not.
        tapItem(classes.findViewById(R.id.lv_goodclassification_items), "新鲜水果");
        shown = settleShows(classes, "赣南脐橙 10斤装");
        assertTrue(shown.toString(), shown.contains("有机蔬菜拼团礼包"));
        assertFalse(shown.contains("东北五常大米 5kg"));
        tapItem(classes.findViewById(R.id.lv_goodclassification_goods), "赣南脐橙 10斤装");
        settleShows(follow(classes, GoodsDetailsActivity.class), "已销售:960");
    }

    @Test
    public void allClassificationFromTheMenu() throws Exception {
        AllClassificationActivity classes = menu(logIn(PHONE, PASSWORD), "全部商品分类", AllClassificationActivity.class);
        List<String> shown = settleShows(classes, "大米杂粮");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("食品生鲜", "家居日用", "美妆个护", "新鲜水果")));
        tapItem(classes.findViewById(R.id.lv_allclassification_items), "家居日用");
        settleShows(classes, "杯壶水具");
        // After the pick, the items list holds 3 entries.
        assertEquals(3, ((AdapterView<?>) classes.findViewById(R.id.lv_allclassification_items)).getCount());
        tapItem(classes.findViewById(R.id.gv_allclassification_goods), "杯壶水具");
        SearchGoodsActivity search = follow(classes, SearchGoodsActivity.class);
        // The search gets its category and store as long extras. A default of 0 makes a missing
        // extra fail the check.
        assertEquals(22L, search.getIntent().getLongExtra("itemCategoryId", 0));
        assertEquals(1L, search.getIntent().getLongExtra("storeId", 0));
        settle(() -> names(search).size() == 2);
        // That search lists only the two cups, in this order.
        assertEquals(Arrays.asList("不锈钢保温杯 500ml", "限时抢购玻璃水杯"), names(search));
    }

    @Test
    public void newArrivalsFromTheMenu() throws Exception {
        DailyNewsActivity news = menu(logIn(PHONE, PASSWORD), "每日上新", DailyNewsActivity.class);
        List<String> shown = settleShows(news, "氨基酸洗面奶 120g");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新品上市", "补水保湿面膜 10片")));
        // The new arrivals list has 3 rows.
        assertEquals(3, rows(news, R.id.recycler_view));
        tapText(news.findViewById(R.id.recycler_view), "补水保湿面膜 10片");
        settleShows(follow(news, GoodsDetailsActivity.class), "已销售:1060");
    }

    @Test
    public void storeGoodsChannelFromTheMenu() throws Exception {
        GoodsStoreActivity store = menu(logIn(PHONE, PASSWORD), "官方店铺", GoodsStoreActivity.class);
        List<String> shown = settleShows(store, "东北五常大米 5kg");
        assertTrue(shown.toString(), shown.contains("官方旗舰店"));
        // The store channel shows 10 rows.
        assertEquals(10, rows(store, R.id.rv_goods_stagger_list));
        tapText(store.findViewById(R.id.rv_goods_stagger_list), "东北五常大米 5kg");
        settleShows(follow(store, GoodsDetailsActivity.class), "已销售:1820");
    }

    @Test
    public void evaluationsWithTagFilterFromTheMenu() throws Exception {
        // the network answers 商品质量好 late
        MyHttp.okHttpClient = MyHttp.okHttpClient.newBuilder().addInterceptor(chain -> {
            if ("商品质量好".equals(chain.request().url().queryParameter("tag"))) {
                LockSupport.parkNanos(500_000_000L);
            }
            return chain.proceed(chain.request());
        }).build();
        GoodsEvaluationActivity evaluations = menu(logIn(PHONE, PASSWORD), "商品评价", GoodsEvaluationActivity.class);
        settleShows(evaluations, "回购第三次了");
        assertEquals(4, rows(evaluations, R.id.rclv_goodsevaluation_context));
        tapText(evaluations.findViewById(R.id.labels), "商品质量好");
        // The delayed reply for the first tag arrives and leaves 2 rows.
        settle(() -> rows(evaluations, R.id.rclv_goodsevaluation_context) == 2);
        tapText(evaluations.findViewById(R.id.labels), "物流快");
        int[] ticks = {0};
        // The counter makes the condition true on its 76th check, so settle gets a fixed number of
        // rounds. In that time a late reply has a chance to arrive before the count is read.
        settle(() -> ++ticks[0] > 75);
        // The last tag picked wins, and only its 1 review shows.
        assertEquals(1, rows(evaluations, R.id.rclv_goodsevaluation_context));
        assertTrue(settleShows(evaluations, "第二天就到了").contains("第二天就到了"));
        tapText(evaluations.findViewById(R.id.labels), "全部");
        settle(() -> rows(evaluations, R.id.rclv_goodsevaluation_context) == 4);
        tap(evaluations.findViewById(R.id.cb_goodevalustion_isevalustion));
        // The checkbox filter cuts the full 4 rows to 3.
        settle(() -> rows(evaluations, R.id.rclv_goodsevaluation_context) == 3);
        assertEquals(3, rows(evaluations, R.id.rclv_goodsevaluation_context));
    }

    /** A review without text shows none, also on a row that showed another review before. */
    @Test
    public void aReviewWithoutTextShowsNoOtherReviewsText() throws Exception {
        GoodsEvaluationActivity evaluations = menu(logIn(PHONE, PASSWORD), "商品评价", GoodsEvaluationActivity.class);
        settleShows(evaluations, "回购第三次了");
        // Switching to a tag and back to all makes rows be bound more than once, so a reused row
        // may hold an earlier review's text.
        tapText(evaluations.findViewById(R.id.labels), "商品质量好");
        settle(() -> rows(evaluations, R.id.rclv_goodsevaluation_context) == 2);
        tapText(evaluations.findViewById(R.id.labels), "全部");
        settle(() -> rows(evaluations, R.id.rclv_goodsevaluation_context) == 4);
        settleShows(evaluations, "第二天就到了");
        RecyclerView list = evaluations.findViewById(R.id.rclv_goodsevaluation_context);
        // Position 1 is a review with no text, and its message view must be empty rather than
        // keeping the text of the review it showed before.
        assertEquals("", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_rb_pinglun_message)).getText().toString());
    }

    @Test
    public void rushBuyAfterTheSaleEndedShowsTheServersMessageAndMakesNoOrder() throws Exception {
        // The end time is set 1000 ms in the past before the screen opens, so the first replies
        // already see the sale as over.
        server.data().find("goods", "id", 11).put("limitEndTime", System.currentTimeMillis() - 1000);
        GoodsDetailsActivity details = openFromSearch(logIn(PHONE, PASSWORD), "抢购", "限时抢购玻璃水杯");
        settleReplies();
        // The order count is taken before the tap, so the check after it shows that no order was
        // added.
        int orders = server.data().table("orders").size();
        tap(details.findViewById(R.id.ll_goodsderails_jiarugouwuche));
        tap(specDialog(details).getView().findViewById(R.id.tv_jztype_config));
        settle(() -> "抢购已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("抢购已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.data().table("orders").size());
    }

    @Test
    public void aRushSaleNotYetBegunCountsDownToItsStart() throws Exception {
        // The start is set 3 × 3,600,000 = 10,800,000 ms ahead. By the time the text shows, a
        // little under three hours remain, which reads as 0 days and 02 hours.
        server.data().find("goods", "id", 11).put("limitBeginTime", System.currentTimeMillis() + 3 * 3600_000L);
        GoodsDetailsActivity details = openFromSearch(logIn(PHONE, PASSWORD), "抢购", "限时抢购玻璃水杯");
        TextView countdown = details.findViewById(R.id.tv_goodsdetails_lingshoujia);
        settle(() -> countdown.getText().toString().startsWith("距离开始还剩："));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("距离开始还剩：0天02时"));
    }

    @Test
    public void goodsFromTheNineGridWhileLoggedOutAsksToLogIn() throws Exception {
        // Starts without logging in.
        MainActivity main = start();
        drain(main);
        View nineGrid = main.findViewById(R.id.rv_combine);
        // The nine-grid fills from a reply, so this waits for a clickable child before tapping it.
        settle(() -> firstClickable(nineGrid) != null);
        tap(firstClickable(nineGrid));
        GoodsDetailsActivity details = follow(main, GoodsDetailsActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("哎呀!没有登录"));
        // Even logged out, opening the details adds one footprint row, and the table holds only
        // that row.
        assertTrue(server.data().table("footprints").size() == 1);
    }

    /** Taps the home menu grid's entry (turning its pages) and follows the screen it names. */
    private static <T extends Activity> T menu(MainActivity main, String name, Class<T> screen) throws InterruptedException {
        drain(main);
        NavigationLayout<?> menu = main.findViewById(R.id.home_menu_layout);
        // The page count is 0 until the menu reply arrives.
        settle(() -> menu.getPageCount() > 0);
        RecyclerView pages = (RecyclerView) menu.getChildAt(0);
        // Pages are tried in order until one shows the name or none are left. If no page shows it,
        // tapText is still called with the name.
        for (int page = 0; page < menu.getPageCount() && withText(pages, name) == null; page++) {
            pages.scrollToPosition(page);
            // The lambda needs an effectively final copy of the loop index.
            int shownPage = page;
            // scrollToPosition only asks for a layout, so this waits until the page's holder
            // exists before searching it.
            settle(() -> pages.findViewHolderForAdapterPosition(shownPage) != null);
        }
        tapText(pages, name);
        return follow(main, screen);
    }

    /** Taps the row of the list view that shows the text, as a user picks it. */
    private static void tapItem(AdapterView<?> list, String text) throws InterruptedException {
        // The rows are bound after the list's data arrives, so this waits for the text first.
        settle(() -> withText(list, text) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                // Child indexes count from the first visible row, so adding
                // getFirstVisiblePosition turns one into the adapter position the click listener
                // expects.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                // Idling runs the work the click posted, such as starting the next screen, before
                // the caller continues.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // The text was found by the wait but not in any single child, so the test fails here.
        throw new AssertionError(text + " not in the list");
    }

    /** The goods names the search screen's list holds, in its order. */
    private static List<String> names(SearchGoodsActivity search) {
        List<String> names = new ArrayList<>();
        RecyclerView list = search.findViewById(R.id.rv_search_goods);
        // The adapter's mGoodsArray is read directly, so the names include rows not laid out on
        // screen.
        for (io.dcloud.H5B3E0512.bean.GoodsVo goods : ((GoodsStoreAdapter) list.getAdapter()).mGoodsArray) {
            names.add(goods.getName());
        }
        return names;
    }

    /** The tag labels the search list's row at the position shows. */
    private static List<String> tags(SearchGoodsActivity search, int position) {
        RecyclerView list = search.findViewById(R.id.rv_search_goods);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // use it only for rows on screen, here row 0.
        return visibleTexts(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.goods_store_labels_view), new ArrayList<>());
    }

    /**
     * Counts the adapter's items, including rows off screen. A missing view or a null adapter
     * throws.
     */
    private static int rows(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Opens the filter popup under the view and picks its row. */
    private static void pick(Activity activity, int filter, int row) {
        tap(activity.findViewById(filter));
        // The popup's content view is taken to be the ListView of filter rows.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Passes a null view and uses the row number as both position and id.
        list.performItemClick(null, row, row);
        // Idling runs the request or refresh the pick posted before the caller waits on the
        // results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets every request the screen made come back (the spec dialog needs the specs). */
    private static DialogFragment specDialog(FragmentActivity activity) throws InterruptedException {
        // Two waits are needed: the fragment is added under its tag first, and its view is created
        // after that.
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("mJiaZhengTypeDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mJiaZhengTypeDialog");
        settle(() -> dialog.getView() != null);
        return dialog;
    }
    /**
     * Searches depth first, parent before children. Returns the view itself when it has a click
     * listener, otherwise the first such descendant in child order, or null when none has one.
     */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
