/*
 * Drives the app's promotion screens under Robolectric against the in-process test server that
 * JobTest provides, covering group-buy, the limited-time sale, the 9.9 zone and crowdfunding. Each
 * test opens a screen from the home menu or builds it directly, takes the next started activity
 * with follow, and polls with settle or settleShows until replies have drawn. It then checks
 * visible texts, toasts and rows in server.data(). Several tests change server rows first, such as
 * group counts, end times, sale flags or begin times, to choose what the app receives. openMenu is
 * shared with StoreJobsTest.
 */
package io.dcloud.H5B3E0512;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.CTHYImagerAdapter;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.mylib.LibUtils.BasisTimesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.jiukuaijiu.JiuKuaiJiuActivity;
import io.dcloud.H5B3E0512.my.CrowdFundingActivity;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.shop.GroupShopActivity;
import io.dcloud.H5B3E0512.shop.GroupShopDetailsActivity;
import io.dcloud.H5B3E0512.shop.XianGouActivity;
import io.dcloud.H5B3E0512.utils.OrderEventTools;

import static io.dcloud.H5B3E0512.StoreJobsTest.openMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion jobs: group-buy, limited-time sale, the 9.9 zone and crowdfunding. */
public class PromoJobsTest extends JobTest {

    /**
     * Opens a goods item from the group-buy list, joins a group from its page, then reopens the
     * same group to see one fewer seat and checks the member and order rows the join created.
     */
    @Test
    public void joiningAnOpenGroupMakesTheOrderAndFillsASeat() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        GroupShopActivity list = follow(openMenu(main, "团购"), GroupShopActivity.class);
        ListView goods = list.findViewById(R.id.lv_groupshop_context);
        settle(() -> goods.getAdapter().getCount() > 0);
        shadowOf(goods).performItemClick(0);
        GoodsDetailsActivity details = follow(list, GoodsDetailsActivity.class);
        ListView groups = details.findViewById(R.id.slv_goodsdetails_groupshop);
        // The goods page lists more than one group: this one needs two people and another needs
        // one; 李四 appears as a member.
        List<String> shown = settleShows(details, "还差1人拼成");
        assertTrue(shown.toString(), shown.contains("还差2人拼成") && shown.contains("李四"));

        // Row 0 is the group still needing two, which the later checks rely on.
        shadowOf(groups).performItemClick(0);
        GroupShopDetailsActivity group = follow(details, GroupShopDetailsActivity.class);
        shown = settleShows(group, "还差2人拼成");
        assertTrue(shown.toString(), shown.contains("有机蔬菜拼团礼包   5斤装") && shown.contains("￥59.0"));
        tap(group.findViewById(R.id.tv_groupshop_details_join));
        GoodsOrderConfigActivity order = follow(group, GoodsOrderConfigActivity.class);
        assertTrue(settleShows(order, "有机蔬菜拼团礼包").contains("有机蔬菜拼团礼包"));

        // After the join, the same row opened again must report one seat left, because the server
        // counted the new member.
        shadowOf(groups).performItemClick(0);
        GroupShopDetailsActivity again = follow(details, GroupShopDetailsActivity.class);
        assertTrue(settleShows(again, "还差1人拼成").contains("还差1人拼成"));
        // The order screen's "data" extra carries the order whose id links to the new groupMembers
        // row.
        long orderId = ((OrderConfigBean) order.getIntent().getSerializableExtra("data")).getId();
        JSONObject member = server.data().find("groupMembers", "orderId", orderId);
        assertEquals(1, member.getLongValue("userId"));
        // The order's stored amount is the group price 59.0 shown on the group page.
        assertEquals(59.0, server.data().find("orders", "id", member.get("orderId")).getDoubleValue("actualAmount"), 0.001);
    }

    /**
     * Each case edits group row 1 on the server after the page has loaded, so only the join tap's
     * own check can catch the change.
     */
    @Test
    public void aGroupThatFilledOrEndedMeanwhileOrHasMeRefusesTheJoin() throws Exception {
        logIn(PHONE, PASSWORD);
        GroupShopDetailsActivity group = openGroup("1");
        JSONObject row = server.data().find("groupOrders", "id", 1);
        View join = group.findViewById(R.id.tv_groupshop_details_join);
        // With three participants the group counts as full.
        row.put("partinCount", 3);
        assertEquals("该团已满员", toastAfter(join));
        row.put("partinCount", 1);
        // An end time one second in the past makes the group ended while the count is back at 1.
        row.put("endTime", System.currentTimeMillis() - 1000);
        assertEquals("该团已结束", toastAfter(join));
        // An hour ahead the group is open again, so the first tap starts an order screen and
        // nextScreen consumes it.
        row.put("endTime", System.currentTimeMillis() + 3600_000);
        tap(join);
        nextScreen(group);
        assertEquals("您已参加该团", toastAfter(join));
        // The one successful join raised the count from 1 to 2, and the refused taps did not
        // change it.
        assertEquals(2, row.getIntValue("partinCount"));
    }

    /** My order's group, with a seat left, offers no join: the order is in it already. */
    @Test
    public void myGroupOrderShowsHowManySeatsAreLeft() throws Exception {
        logIn(PHONE, PASSWORD);
        GroupShopDetailsActivity group = openGroup("1");
        tap(group.findViewById(R.id.tv_groupshop_details_join));
        OrderConfigBean order = (OrderConfigBean) nextScreen(group).getSerializableExtra("data");

        // Opens the group page from the order's id, as an order row would, instead of from the
        // goods page.
        OrderEventTools.GroupShopOrderDetail(group, "" + order.getId());
        GroupShopDetailsActivity mine = follow(group, GroupShopDetailsActivity.class);
        assertTrue(settleShows(mine, "还差1人拼成").contains("还差1人拼成"));
        // The join button is hidden here because this user's order is already in the group.
        assertTrue(mine.findViewById(R.id.tv_groupshop_details_join).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theGroupBuyListShowsTheStoresGroupGoods() throws Exception {
        GroupShopActivity list = follow(openMenu(start(), "团购"), GroupShopActivity.class);
        List<String> shown = settleShows(list, "手工红糖 500g");
        assertTrue(shown.toString(), shown.contains("有机蔬菜拼团礼包") && shown.contains("￥89.0"));

        // cloneFilter copies the intent without its extras, so the screen starts with no store id
        // and reports it in a toast.
        Intent withoutStore = list.getIntent().cloneFilter();
        Robolectric.buildActivity(GroupShopActivity.class, withoutStore).setup();
        assertEquals("没有获得店铺ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLimitedSaleShowsGoodsOnSaleNowWithTheirCountdown() throws Exception {
        XianGouActivity sale = follow(openMenu(start(), "限时抢购"), XianGouActivity.class);
        List<String> shown = settleShows(sale, "五香瓜子 500g");
        assertTrue(shown.toString(), shown.contains("限时抢购玻璃水杯") && shown.contains("明天推荐"));
        TextView countdown = sale.findViewById(R.id.count_down_tv);
        String before = countdown.getText().toString();
        assertTrue(before, before.startsWith("距结束还剩："));
        // Real time passes and the main looper is advanced a second, so a countdown tick runs with
        // less time remaining and redraws the text.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, countdown.getText().toString());
    }

    @Test
    public void theLimitedSaleTabsShowGoodsStartingLaterTodayAndTomorrow() throws Exception {
        // Setting the hour to 24 rolls the lenient Calendar over to the next midnight.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 24);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        // The first begin is halfway from now to midnight, still today (at 20:00 it is 22:00); the
        // second is 01:00 tomorrow.
        long[] begins = {now + (midnight.getTimeInMillis() - now) / 2, midnight.getTimeInMillis() + 3_600_000};
        startsAt(3, begins[0]);
        startsAt(6, begins[1]);
        XianGouActivity sale = follow(openMenu(start(), "限时抢购"), XianGouActivity.class);
        android.support.v4.view.ViewPager pages = sale.findViewById(R.id.main_viewpager);
        // For tabs 1 and 2: the goods that must show, then the goods that belongs to the other
        // tab.
        String[][] tabs = {{"坚果礼盒 1.2kg", "收纳箱三件套"}, {"收纳箱三件套", "坚果礼盒 1.2kg"}};
        for (int tab = 1; tab <= 2; tab++) {
            ((TabLayout) sale.findViewById(R.id.mTabLayout)).getTabAt(tab).select();
            // Idling lets the selected tab's page fragment create its view before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            View page = ((CTHYImagerAdapter) pages.getAdapter()).getItem(tab).getView();
            String starting = tabs[tab - 1][0];
            settle(() -> visibleTexts(page, new ArrayList<>()).contains(starting));
            List<String> shown = visibleTexts(page, new ArrayList<>());
            // counts down to the start (the sale's end is an hour later)
            String countdown = shown.stream().filter(text -> text.startsWith("距开始还剩：")).findFirst().orElse("");
            // The shown countdown can only have shrunk since the test's start, so it must compare
            // at or below the full time to the begin.
            assertTrue(countdown, countdown.compareTo("距开始还剩：" + BasisTimesUtils.longTimeToDay(begins[tab - 1] - now)) <= 0);
            // Neither the other tab's goods nor the sale already running (限时抢购玻璃水杯) may appear.
            assertTrue(shown.toString(), !shown.contains(tabs[tab - 1][1]) && !shown.contains("限时抢购玻璃水杯"));
        }
    }

    /** Makes the goods a limited-time sale that begins at the time. */
    private void startsAt(long goodsId, long begin) {
        JSONObject goods = server.data().find("goods", "id", goodsId);
        goods.put("isTimeLimit", 1);
        goods.put("limitPrice", 9.9);
        goods.put("limitBeginTime", begin);
        // The sale lasts one hour (3,600,000 ms) from its begin.
        goods.put("limitEndTime", begin + 3_600_000);
    }

    @Test
    public void theNineNineZoneShowsItsCategoriesGoodsAndPicture() throws Exception {
        JiuKuaiJiuActivity zone = follow(openMenu(start(), "9.9专区"), JiuKuaiJiuActivity.class);
        TabLayout tabs = zone.findViewById(R.id.mTabLayout);
        settle(() -> tabs.getTabCount() > 1);
        assertEquals("9.9包邮", tabs.getTabAt(0).getText().toString());
        List<String> shown = settleShows(zone, "抽纸 10包");
        assertTrue(shown.toString(), shown.contains("洗碗海绵 5片"));
        tabs.getTabAt(1).select();
        assertTrue(settleShows(zone, "保鲜袋 100只").contains("保鲜袋 100只"));
        // the tab's goods go off sale: a pull down empties the list, and 9.9包邮 shows its goods again
        server.data().find("goods", "id", 25).put("isSale", 0);
        // A 600-pixel pull-down refreshes the current tab, which reloads after goods 25 was marked
        // off sale.
        drag(zone.findViewById(R.id.mSmartRefreshLayout), 600);
        assertTrue(settleShows(zone, "暂无商品").toString(), !shown(zone).contains("保鲜袋 100只"));
        tabs.getTabAt(0).select();
        shown = settleShows(zone, "抽纸 10包");
        assertTrue(shown.toString(), !shown.contains("暂无商品"));

        View picture = zone.findViewById(R.id.jj_top_pic);
        // The picture takes its click listener only once its data has loaded, so tapping earlier
        // would do nothing.
        settle(picture::hasOnClickListeners);
        tap(picture);
        // The picture opens the store whose id is 1.
        assertEquals(1, follow(zone, StoreActivity.class).getIntent().getIntExtra("storeId", 0));
    }

    @Test
    public void myCrowdfundingTabsAskForThisUsersLists() throws Exception {
        CrowdFundingActivity mine = follow(openMenu(logIn(PHONE, PASSWORD), "我的募捐"), CrowdFundingActivity.class);
        TabLayout tabs = mine.findViewById(R.id.mTabLayout);
        // Clearing old toasts means any toast raised while the tabs load, for instance a login
        // prompt, is the one read below.
        ShadowToast.reset();
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        int[] ticks = {0};
        // Counts polls to 100 as a fixed wait, since nothing visible marks the tabs' replies as
        // done.
        settle(() -> ++ticks[0] > 100);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown(mine).contains("暂无数据"));
    }

    @Test
    public void crowdfundingAsksForALogin() throws Exception {
        // Without a login, switching to tab 1 must raise the login prompt.
        CrowdFundingActivity mine = follow(openMenu(start(), "我的募捐"), CrowdFundingActivity.class);
        ((TabLayout) mine.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        assertEquals("请先登录", toast());
    }

    /**
     * Resets toasts first, so the toast returned is the one the tap caused.
     */
    private static String toastAfter(View view) throws InterruptedException {
        ShadowToast.reset();
        tap(view);
        return toast();
    }

    /** The group's page as a row of the goods' group list opens it. */
    private GroupShopDetailsActivity openGroup(String id) throws InterruptedException {
        // The group id goes in as a string extra under GroupOrdersId.
        GroupShopDetailsActivity group = Robolectric.buildActivity(GroupShopDetailsActivity.class,
                new Intent().putExtra("GroupOrdersId", id)).setup().get();
        // Waits for the goods title so the group's data is in before callers tap or edit rows.
        settleShows(group, "有机蔬菜拼团礼包   5斤装");
        return group;
    }
}
