/*
 * Drives the shopping cart, the order confirmation screen and the payment screens through real
 * activities under Robolectric, and reads and edits the server's tables through server.data() to
 * set up each case and to check its outcome. Most tests log in, open the cart tab, tick lines by
 * position, tap the checkout bar and follow the started GoodsOrderConfigActivity. The helpers hold
 * the order of those steps: cartTab, then tapIn, then checkOut or payDialog. The main and cartView
 * fields carry the logged-in screen and its cart tab from the helpers into the tests.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.my.CommonAddressActivity;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.order.GoodsOrderDetailsActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.pay.PayResultActivity;
import io.dcloud.H5B3E0512.shopcar.ShopCarActivity;
import io.dcloud.H5B3E0512.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout and pay, run from the start against the backend stand-in. */
@Config(qualifiers = "w360dp-h1200dp")
public class CartJobsTest extends JobTest {

    /**
     * The logged-in main screen; follow(main, ...) and shadowOf(main) read the activities it
     * starts, so every test sets it before tapping anything that opens a screen.
     */
    private MainActivity main;
    /**
     * The cart tab from the last cartTab(String) call, kept so a later step can return to the same
     * cart after a confirmation screen has finished.
     */
    private View cartView;

    /** Logs in with the phone, opens the cart tab and waits for its lines (or its empty view). */
    private View cartTab(String phone) throws InterruptedException {
        // Replaces main on each call, so activities started by an earlier login are no longer
        // looked at.
        main = logIn(phone, PASSWORD);
        // getNextStartedActivity removes each intent as it returns it, so the empty loop drains
        // the queue; later follow and peek calls then see only screens the test itself opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's permission request: not a screen of these jobs
        }
        // The JobTest overload that takes the main screen switches to the cart tab and returns its
        // view.
        View cart = cartTab(main);
        View tab = cart;
        // Stored for tests that come back to this cart after checkout, such as the Alipay step of
        // the payment test.
        cartView = cart;
        // The cart loads its lines by a request, so the tab is ready only once it shows a line or
        // its empty view; a user with no lines settles on the second condition.
        settle(() -> !rows(tab).isEmpty() || tab.findViewById(R.id.ll_shopcar_nodata).getVisibility() == View.VISIBLE);
        return cart;
    }

    /** The cart's line views, in list order. */
    private static List<View> rows(View cart) {
        // Child order of the expandable list is display order, so index 0 is the first line of the
        // first store.
        List<View> rows = new ArrayList<>();
        ViewGroup list = cart.findViewById(R.id.expend_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only line views hold the line checkbox, so store headers and other children are
            // skipped and indexes count cart lines alone; the tall screen in @Config lets every
            // line be laid out as a child.
            if (list.getChildAt(i).findViewById(R.id.cb_item_shopcar_child) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Looks the row up again on each call, so after a delete or reload the index points at the
     * line now shown at that position.
     */
    private static void tapIn(View cart, int row, int id) {
        tap(rows(cart).get(row).findViewById(id));
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns null once the server has removed the line, which the delete and checkout tests wait
     * for.
     */
    private JSONObject cartItem(long id) {
        return server.data().find("cartItems", "id", id);
    }

    @Test
    public void cartShowsWhatWasAddedByStoreWithQuantitiesAndPrices() throws Exception {
        // With nothing ticked the bar reads ￥0 and 结算(0), the values the layout shows before any
        // selection.
        View cart = cartTab(PHONE);
        List<String> shows = visibleTexts(cart, new ArrayList<>());
        // Four lines across two stores: three under the first store and the points item under
        // 金豆商城.
        assertEquals(4, rows(cart).size());
        assertTrue(shows.toString(), shows.containsAll(Arrays.asList("购乐美官方旗舰店", "东北五常大米 5kg", "￥59.9", "2",
                "赣南脐橙 10斤装", "￥39.8", "不锈钢保温杯 500ml", "￥45.5", "金豆商城", "积分兑换 收纳袋", "￥0.0", "全选", "￥0", "结算(0)")));
    }

    @Test
    public void cartChangesAQuantityOnTheServer() throws Exception {
        View cart = cartTab(PHONE);
        tapIn(cart, 0, R.id.tv_guigepw_jia);
        settle(() -> cartItem(1).getIntValue("qty") == 3);
        // The shown number follows the server, checked only after the settle above has seen qty 3.
        assertEquals("3", text(rows(cart).get(0), R.id.tv_item_shopcar_child_num));
        assertEquals(3, cartItem(1).getIntValue("qty"));
        tapIn(cart, 0, R.id.tv_guigepw_jian);
        settle(() -> cartItem(1).getIntValue("qty") == 2);
        assertEquals(2, cartItem(1).getIntValue("qty"));
        // "−" at quantity 1 is ignored: no request
        tapIn(cart, 1, R.id.tv_guigepw_jian);
        // No settle is needed here because no request is sent; the check runs right after the tap.
        assertEquals("1", text(rows(cart).get(1), R.id.tv_item_shopcar_child_num));
        assertEquals(1, cartItem(2).getIntValue("qty"));
    }

    @Test
    public void selectingLinesAndAllShowsTheRunningTotal() throws Exception {
        View cart = cartTab(PHONE);
        tapIn(cart, 0, R.id.cb_item_shopcar_child);
        // After any change the bar is rewritten with a full-width opening bracket, unlike the
        // layout's initial 结算(0).
        assertEquals("￥119.80", text(cart, R.id.tv_shopcar_price));
        assertEquals("结算（1)", text(cart, R.id.tv_shopcar_totalcount));
        tap(cart.findViewById(R.id.cb_shopcar_all));
        // All four lines: 119.8 + 39.8 + 45.5 + 0.0 = 205.10, four lines counted.
        assertEquals("￥205.10", text(cart, R.id.tv_shopcar_price));
        assertEquals("结算（4)", text(cart, R.id.tv_shopcar_totalcount));
        assertEquals("取消全选", text(cart, R.id.tv_shopcar_wenzi));
        // Unticking select-all clears every line, so the total falls to ￥0.00.
        tap(cart.findViewById(R.id.cb_shopcar_all));
        assertEquals("￥0.00", text(cart, R.id.tv_shopcar_price));
        assertEquals("全选", text(cart, R.id.tv_shopcar_wenzi));
    }

    @Test
    public void cartDeletesTheSelectedLinesOfAStore() throws Exception {
        View cart = cartTab(PHONE);
        // findViewById returns the first match, the delete button of the first store's group.
        View groupDelete = cart.findViewById(R.id.item_shopcar_grou_delete);
        // nothing ticked: nothing is removed
        tap(groupDelete);
        // Checked right away: with no line ticked no request goes out, so the count stays at 4.
        assertEquals(4, rows(cart).size());
        tapIn(cart, 1, R.id.cb_item_shopcar_child);
        tap(groupDelete);
        settle(() -> cartItem(2) == null && rows(cart).size() == 3);
        assertNull(cartItem(2));
        assertEquals(3, rows(cart).size());
        assertFalse(visibleTexts(cart, new ArrayList<>()).contains("赣南脐橙 10斤装"));
        // the bar no longer counts the deleted line
        assertEquals("￥0.00", text(cart, R.id.tv_shopcar_price));
        assertEquals("结算（0)", text(cart, R.id.tv_shopcar_totalcount));
    }

    @Test
    public void deletingEveryLineLeavesSelectAllUnticked() throws Exception {
        View cart = cartTab(PHONE);
        // Select-all ticks every line, but one group delete removes only that store's lines,
        // leaving the single 金豆商城 line.
        tap(cart.findViewById(R.id.cb_shopcar_all));
        tap(cart.findViewById(R.id.item_shopcar_grou_delete));
        settle(() -> rows(cart).size() == 1);
        // findViewById now finds the remaining group's delete button, since the first group is
        // gone.
        tap(cart.findViewById(R.id.item_shopcar_grou_delete));
        settle(() -> cartItem(5) == null && rows(cart).isEmpty());
        assertTrue(rows(cart).isEmpty());
        // With no lines left, select-all must not stay ticked.
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_shopcar_all)).isChecked());
    }

    @Test
    public void cartChecksOutTheSelectedLinesIntoAnOrder() throws Exception {
        View cart = cartTab(PHONE);
        // nothing ticked: no order
        int orders = server.data().table("orders").size();
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        // peek leaves the queue untouched, so a screen started by mistake would show here without
        // being consumed.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(orders, server.data().table("orders").size());
        tapIn(cart, 0, R.id.cb_item_shopcar_child);
        tapIn(cart, 2, R.id.cb_item_shopcar_child);
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        GoodsOrderConfigActivity confirm = follow(main, GoodsOrderConfigActivity.class);
        // Waits until the confirmation screen shows the total, which comes from the server.
        List<String> shows = settleShows(confirm, "165.3");
        assertTrue(shows.toString(), shows.containsAll(Arrays.asList("东北五常大米 5kg", "x2", "不锈钢保温杯 500ml", "x1", "165.3")));
        JSONObject order = lastOrder();
        // The order exists as soon as the confirmation screen loads, before any payment.
        assertEquals(1, order.getIntValue("status"));
        assertEquals(165.3, order.getDoubleValue("actualAmount"), 0.001);
        // Ordered lines leave the cart on the server; the unticked orange and points lines stay,
        // so two rows remain.
        assertNull(cartItem(1));
        assertNull(cartItem(3));
        settle(() -> rows(cart).size() == 2);
        assertEquals(2, rows(cart).size());
    }

    @Test
    public void aLineGoneOffSaleIsNotOrdered() throws Exception {
        View cart = cartTab(PHONE);
        // Changed after the cart has loaded, so the line still shows; only the checkout request
        // meets the off-sale goods.
        server.data().find("goods", "id", 2).put("isSale", 0);
        int orders = server.data().table("orders").size();
        tapIn(cart, 1, R.id.cb_item_shopcar_child);
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        // The refusal comes back as an alert dialog; settle waits for its message.
        settle(() -> "商品已下架".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("商品已下架", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(orders, server.data().table("orders").size());
        // The refused line is neither ordered nor removed from the cart.
        assertEquals(1, cartItem(2).getIntValue("qty"));
    }

    @Test
    public void cartGoesShoppingFromAnEmptyCart() throws Exception {
        // This user has no cart lines, so cartTab settles on the empty view.
        View cart = cartTab("13800000002");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_shopcar_nodata).getVisibility());
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Page 3 of the main pager is the cart tab; the empty cart's button goes back to page 0.
        assertEquals(3, pager.getCurrentItem());
        tap(cart.findViewById(R.id.tv_shopcar_quguangguang));
        assertEquals(0, pager.getCurrentItem());
    }

    /** From the cart of the phone's user, checks out the lines at the positions: the order's confirmation screen. */
    private GoodsOrderConfigActivity checkOut(String phone, int... lines) throws InterruptedException {
        // Ticks each position in turn, so all positions must be valid before any line is deleted.
        View cart = cartTab(phone);
        for (int line : lines) {
            tapIn(cart, line, R.id.cb_item_shopcar_child);
        }
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        GoodsOrderConfigActivity confirm = follow(main, GoodsOrderConfigActivity.class);
        // The red packet text is filled from the server's reply, which marks the confirmation
        // screen as loaded.
        settle(() -> text(screen(confirm), R.id.tv_red_packet).length() > 0);
        return confirm;
    }

    private static View screen(Activity activity) {
        // The decor view holds the whole window, so text() can find any view of the activity by
        // id.
        return activity.getWindow().getDecorView();
    }

    /** The order made last. */
    private JSONObject lastOrder() {
        // Copies every order through an always-true filter so the list can be sorted.
        List<JSONObject> orders = server.data().where("orders", o -> true);
        // Sorting by id puts the newest order last; with no orders, get(-1) throws
        // IndexOutOfBoundsException.
        orders.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
        return orders.get(orders.size() - 1);
    }

    private static String rightString(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    @Test
    public void cartReviewsTheOrderBeforePaying() throws Exception {
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 0, 1);
        List<String> shows = shown(confirm);
        assertTrue(shows.toString(), shows.containsAll(Arrays.asList("下单", "东北五常大米 5kg", "x2", "赣南脐橙 10斤装", "x1")));
        assertEquals("159.6", text(screen(confirm), R.id.goods_amount));
        assertEquals("0.0", text(screen(confirm), R.id.goods_freight));
        assertEquals("159.6", text(screen(confirm), R.id.tv_configorder_totleprice));
        assertEquals("没有可用的优惠劵", rightString(confirm, R.id.tv_orderconfig_youhui));
        // the red packet of 5.0 is below the 10 the rule needs
        assertEquals("红包余额5.0元，本单不可用", text(screen(confirm), R.id.tv_red_packet));
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_red_packet_check).getVisibility());
    }

    @Test
    public void cartPicksACouponAndSetsTheShippingAddress() throws Exception {
        // A store 1 coupon of 20 off an order of at least 100, inserted before checkout so the
        // confirmation screen offers it.
        JSONObject coupon = new JSONObject();
        coupon.put("userId", 1);
        coupon.put("couponId", 0);
        coupon.put("storeId", 1);
        coupon.put("amount", 20);
        coupon.put("condition", 100);
        coupon.put("isUsed", 0);
        server.data().insert("userCoupons", coupon);
        // the rice's freight of 5 is paid with or without the coupon
        server.data().find("goods", "id", 1).put("freight", 5.0);
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 0, 1);
        assertEquals("减免 -20.0", rightString(confirm, R.id.tv_orderconfig_youhui));
        // The coupon is chosen by default: 159.6 + 5 freight − 20 = 144.60.
        assertEquals("144.60", text(screen(confirm), R.id.tv_configorder_totleprice));
        tap(confirm.findViewById(R.id.tv_orderconfig_youhui));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the choice list is no coupon; item 1 is the coupon just inserted.
        assertEquals("满100.0减20.0", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice).clickOnItem(0);
        // Without the coupon: 159.6 + 5 = 164.60.
        assertEquals("164.60", text(screen(confirm), R.id.tv_configorder_totleprice));
        assertEquals("选择优惠劵", rightString(confirm, R.id.tv_orderconfig_youhui));
        tap(confirm.findViewById(R.id.tv_orderconfig_youhui));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("144.60", text(screen(confirm), R.id.tv_configorder_totleprice));
        // the shipping address: picked from the user's addresses, set on the order
        assertEquals("张三", text(screen(confirm), R.id.recipients_tv));
        tap(confirm.findViewById(R.id.shipping_address_layout));
        CommonAddressActivity pick = follow(confirm, CommonAddressActivity.class);
        // Status 1 opens the address list for picking rather than managing.
        assertEquals(1, pick.getIntent().getIntExtra("status", 0));
        settle(() -> shown(pick).contains("张三公司"));
        tapText(screen(pick), "张三公司");
        assertTrue(pick.isFinishing());
        // Robolectric does not return the picker's result on its own, so it is handed to the
        // confirmation screen by hand.
        shadowOf(confirm).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("设置成功！", toast());
        assertEquals("张三公司", text(screen(confirm), R.id.recipients_tv));
        assertEquals("北京市 海淀区 中关村大街5号", text(screen(confirm), R.id.address_tv));
        // The new address is saved on the server's order at once, with no payment.
        assertEquals("13800000011", lastOrder().getString("receiverPhone"));
    }
    @Test
    public void cartUsesTheRedPacket() throws Exception {
        server.data().find("users", "id", 1).put("userRedPacket", 80.0);
        // half of goods and freight (159.6 + 5) allows 80
        server.data().find("goods", "id", 1).put("freight", 5.0);
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 0, 1);
        // Half of 164.6 is 82.3, so the full balance of 80 can be offered.
        assertEquals("红包可抵扣80元（余额80.0元）", text(screen(confirm), R.id.tv_red_packet));
        View check = confirm.findViewById(R.id.tv_red_packet_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        tap(check);
        // Ticked: 164.6 − 80 = 84.60; the second tap unticks it back to 164.60.
        assertEquals("84.60", text(screen(confirm), R.id.tv_configorder_totleprice));
        tap(check);
        assertEquals("164.60", text(screen(confirm), R.id.tv_configorder_totleprice));
        // the packet offered is taken when paying
        tap(check);
        Dialog pay = payDialog(confirm);
        tap(pay.findViewById(R.id.stv_dialog_wxpay));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        settle(() -> lastOrder().containsKey("prepayId"));
        // The third tap ticks it again, so the order sent for WeChat payment carries the 80 and
        // 84.6 to pay.
        assertEquals(80.0, lastOrder().getDoubleValue("redPacketAmount"), 0.001);
        assertEquals(84.6, lastOrder().getDoubleValue("actualAmount"), 0.001);
    }

    @Test
    public void cartKeepsTheRedPacketWhenTheCouponChanges() throws Exception {
        server.data().find("users", "id", 1).put("userRedPacket", 80.0);
        server.data().find("goods", "id", 1).put("freight", 5.0);
        JSONObject coupon = new JSONObject();
        coupon.put("userId", 1);
        coupon.put("storeId", 1);
        coupon.put("amount", 20);
        coupon.put("condition", 100);
        server.data().insert("userCoupons", coupon);
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 0, 1);
        tap(confirm.findViewById(R.id.tv_red_packet_check));
        // Coupon and red packet together: 164.6 − 20 − 80 = 64.60.
        assertEquals("64.60", text(screen(confirm), R.id.tv_configorder_totleprice));
        tap(confirm.findViewById(R.id.tv_orderconfig_youhui));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Dropping the coupon leaves the red packet ticked: 164.6 − 80 = 84.60.
        assertEquals("84.60", text(screen(confirm), R.id.tv_configorder_totleprice));
    }

    @Test
    public void cartAbandonsTheOrderOnTheConfirmationScreen() throws Exception {
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 0);
        // The back button asks before leaving; confirming cancels the order already created.
        tap(confirm.getHeadLeftButton());
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认离开", shadowOf(leave).getMessage());
        tap(leave.getButton(DialogInterface.BUTTON_POSITIVE));
        settle(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        // Cancelling sets status −1 on the server order.
        assertEquals(-1, lastOrder().getIntValue("status"));
        assertEquals("已取消", lastOrder().getString("statusView"));
    }

    /** The pay response the WeChat app sends back to the app's WXPayEntryActivity. */
    private static Intent weChatPayResponse(int errCode) {
        // Only errCode is set; toBundle writes it into the bundle that becomes the intent's
        // extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The message content names the app's configured WeChat app id, and the same content, SDK
        // version and package go into the checksum extra.
        String content = "weixin://sendresp?appid=" + InterfaceConfig.WX_APPID;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.PAY_SUPPORTED_SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.PAY_SUPPORTED_SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void cartShowsThePaymentResultAsWeChatOpensIt() throws Exception {
        // errCode −1 only shows an error toast with the code.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResponse(-1)).setup();
        assertEquals("错误 ：-1", toast());
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResponse(0)).setup().get();
        assertEquals("支付成功", toast());
        // errCode 0 shows 支付成功 and opens the result screen, which names WeChat as the pay type.
        PayResultActivity result = follow(paid, PayResultActivity.class);
        assertEquals("微信支付", rightString(result, R.id.tv_recharge_chongzhitype));
        tap(result.findViewById(R.id.tv_recharge_final));
        follow(result, MainActivity.class);
        assertTrue(result.isFinishing());
    }

    /** Opens the entry of the home menu grid named so, paging through the grid. */
    private void openFromMenu(String name) throws InterruptedException {
        // The menu grid's first child is a RecyclerView with one item per page of entries.
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.home_menu_layout)).getChildAt(0);
        settle(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
        for (int page = 0; page < pages.getAdapter().getItemCount(); page++) {
            // Each page binds only after it is scrolled to and the main looper has run, so its
            // texts can be searched.
            pages.scrollToPosition(page);
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> found = new ArrayList<>();
            pages.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                tapText(pages, name);
                return;
            }
        }
        // Reached only when no page holds the name.
        throw new AssertionError("no menu entry " + name);
    }

    @Test
    public void theOldCartScreenEditsRemovesAndSettles() throws Exception {
        // Logs in without cartTab, so this test opens a separate cart screen from the home menu.
        main = logIn(PHONE, PASSWORD);
        openFromMenu("旧版购物车");
        ShopCarActivity old = follow(main, ShopCarActivity.class);
        View cart = screen(old);
        settle(() -> rows(cart).size() == 4);
        List<String> shows = shown(old);
        assertTrue(shows.toString(), shows.containsAll(Arrays.asList("购物车", "东北五常大米 5kg", "赣南脐橙 10斤装", "不锈钢保温杯 500ml")));
        tapIn(cart, 0, R.id.tv_guigepw_jia);
        settle(() -> cartItem(1).getIntValue("qty") == 3);
        assertEquals(3, cartItem(1).getIntValue("qty"));
        tapIn(cart, 1, R.id.cb_item_shopcar_child);
        tap(cart.findViewById(R.id.item_shopcar_grou_delete));
        settle(() -> cartItem(2) == null);
        assertNull(cartItem(2));
        tap(cart.findViewById(R.id.cb_shopcar_all));
        // After deleting the orange and raising the rice to 3: 3 × 59.9 + 45.5 + 0.0 = 225.20.
        assertEquals("￥225.20", text(cart, R.id.tv_shopcar_price));
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        GoodsOrderConfigActivity confirm = follow(old, GoodsOrderConfigActivity.class);
        settleShows(confirm, "225.2");
        assertEquals("225.2", text(screen(confirm), R.id.tv_configorder_totleprice));
        // Every line was selected and ordered, so user 1 has no cart lines left on the server.
        assertTrue(server.data().where("cartItems", c -> c.getLongValue("userId") == 1).isEmpty());
    }

    @Test
    public void theOldCartScreenNoLongerCountsDeletedLines() throws Exception {
        main = logIn(PHONE, PASSWORD);
        openFromMenu("旧版购物车");
        View cart = screen(follow(main, ShopCarActivity.class));
        settle(() -> rows(cart).size() == 4);
        tapIn(cart, 1, R.id.cb_item_shopcar_child);
        assertEquals("结算（1)", text(cart, R.id.tv_shopcar_totalcount));
        tap(cart.findViewById(R.id.item_shopcar_grou_delete));
        settle(() -> cartItem(2) == null && rows(cart).size() == 3);
        assertEquals("￥0.00", text(cart, R.id.tv_shopcar_price));
        assertEquals("结算（0)", text(cart, R.id.tv_shopcar_totalcount));
    }

    /** The pay type dialog the confirmation screen shows on 支付. */
    private static Dialog payDialog(GoodsOrderConfigActivity confirm) {
        // Tapping 支付 shows the pay type dialog as a fragment tagged mPayTypeDialogFragment; it is
        // looked up by that tag.
        tap(confirm.findViewById(R.id.tv_orderconfig_zhifu));
        // Throws NullPointerException if the tap shows no dialog, as when the order has no
        // receiver.
        return ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("mPayTypeDialogFragment")).getDialog();
    }

    @Test
    public void cartPaysByWeChatOrAlipayAndTheOrderStaysUnpaidWithoutTheirApps() throws Exception {
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 0);
        assertEquals("张三", text(screen(confirm), R.id.recipients_tv));
        Dialog pay = payDialog(confirm);
        // The dialog shows the amount to pay: the rice's 2 × 59.9.
        assertEquals("119.8", text(pay.getWindow().getDecorView(), R.id.tv_goodsdetails_price));
        // The wallet option is hidden for this store's order.
        assertEquals(View.GONE, pay.findViewById(R.id.stv_dialog_yue).getVisibility());
        // pay with no way chosen: nothing happens
        tap(pay.findViewById(R.id.tv_dialog_pay));
        assertTrue(pay.isShowing());
        tap(pay.findViewById(R.id.stv_dialog_wxpay));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        settle(() -> lastOrder().containsKey("prepayId"));
        // Pay is tapped only after WeChat is chosen; the prepay id the server records starts with
        // "wx" and the order number.
        assertTrue(lastOrder().getString("prepayId").startsWith("wx" + lastOrder().getString("orderNo")));
        settle(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        assertEquals("待付款", lastOrder().getString("statusView"));
        // the Alipay SDK gets the order string; with no Alipay app the order stays unpaid too
        View cart = cartView;
        settle(() -> rows(cart).size() == 3);
        tapIn(cart, 0, R.id.cb_item_shopcar_child);
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        GoodsOrderConfigActivity second = follow(main, GoodsOrderConfigActivity.class);
        settle(() -> text(screen(second), R.id.tv_red_packet).length() > 0);
        pay = payDialog(second);
        tap(pay.findViewById(R.id.stv_dialog_zfb));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        // Waits for any toast as the sign that the Alipay attempt has ended.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("待付款", lastOrder().getString("statusView"));
        // The wallet is untouched by WeChat or Alipay attempts.
        assertEquals(88.5, server.data().find("users", "id", 1).getDoubleValue("userWallet"), 0.001);
    }

    @Test
    public void anOrderWithoutReceiverIsNotPaid() throws Exception {
        GoodsOrderConfigActivity confirm = checkOut("13800000003", 0);
        tap(confirm.findViewById(R.id.tv_orderconfig_zhifu));
        // No address: the toast shows and no pay dialog is created.
        assertEquals("请选择收货地址！", toast());
        assertNull(confirm.getSupportFragmentManager().findFragmentByTag("mPayTypeDialogFragment"));
    }

    @Test
    public void cartSubmitsAnOrderPaidWithPointsAlone() throws Exception {
        GoodsOrderConfigActivity confirm = checkOut(PHONE, 3);
        List<String> shows = shown(confirm);
        assertTrue(shows.toString(), shows.containsAll(Arrays.asList("积分兑换 收纳袋", "所需积分 100")));
        assertEquals("100", text(screen(confirm), R.id.points));
        // Points alone pay this order, so 支付 skips the pay type dialog and opens the order
        // details.
        tap(confirm.findViewById(R.id.tv_orderconfig_zhifu));
        follow(confirm, GoodsOrderDetailsActivity.class);
        assertEquals("已付款", lastOrder().getString("statusView"));
        // The user's points after the 100 are taken.
        assertEquals(20, server.data().find("users", "id", 1).getIntValue("points"));
    }

    /** From the home tab's search, the goods found, bought now in the spec chosen: its order's confirmation. */
    private GoodsOrderConfigActivity buyNow(String keywords, String name) throws InterruptedException {
        // openFromSearch uses main, so main must be logged in before this call.
        GoodsDetailsActivity details = openFromSearch(main, keywords, name);
        // The spec dialog needs the specs: every request of the details screen has come back.
        settleReplies();
        tap(details.findViewById(R.id.tv_goodsderails_buy));
        // The spec dialog is a fragment that appears after the tap; its view is created later,
        // hence the second wait.
        settle(() -> details.getSupportFragmentManager().findFragmentByTag("mJiaZhengTypeDialog") != null);
        DialogFragment spec = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("mJiaZhengTypeDialog");
        settle(() -> spec.getView() != null);
        tap(spec.getView().findViewById(R.id.tv_jztype_config));
        GoodsOrderConfigActivity confirm = follow(details, GoodsOrderConfigActivity.class);
        settle(() -> text(screen(confirm), R.id.tv_red_packet).length() > 0);
        return confirm;
    }

    @Test
    public void cartPaysFromTheWalletInTheGoldenBeanStoreAndIsRefusedWhenShort() throws Exception {
        // Item 26 of store 66 added to the cart before login, so the cart loads it as a fifth
        // line.
        JSONObject line = new JSONObject();
        line.put("userId", 1);
        line.put("itemId", 26);
        line.put("itemSpecId", 26);
        line.put("storeId", 66);
        line.put("qty", 1);
        server.data().insert("cartItems", line);
        // Logs in after the insert so the cart's first load already includes the new line.
        main = logIn(PHONE, PASSWORD);
        GoodsOrderConfigActivity confirm = buyNow("金豆", "金豆兑换 不锈钢餐具");
        settleShows(confirm, "金豆商城");
        assertEquals("50.0", text(screen(confirm), R.id.jingdou));
        Dialog pay = payDialog(confirm);
        // The wallet balance of 88.5 shows in the dialog for this store's order.
        assertTrue(visibleTexts(pay.getWindow().getDecorView(), new ArrayList<>()).contains("可用余额88.5京豆"));
        tap(pay.findViewById(R.id.stv_dialog_yue));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        assertEquals("支付成功", toast());
        PayResultActivity result = follow(confirm, PayResultActivity.class);
        assertEquals("京豆", rightString(result, R.id.tv_recharge_chongzhitype));
        assertEquals("已付款", lastOrder().getString("statusView"));
        // 88.5 − 50 = 38.5 after the wallet payment.
        assertEquals(38.5, server.data().find("users", "id", 1).getDoubleValue("userWallet"), 0.001);
        // the same again from the cart: 50 is more than the 38.5 left, the order stays unpaid
        ShadowToast.reset();
        View cart = cartTab(main);
        // The line inserted above is fifth, at index 4.
        settle(() -> rows(cart).size() == 5);
        tapIn(cart, 4, R.id.cb_item_shopcar_child);
        tap(cart.findViewById(R.id.tv_shopcar_totalcount));
        GoodsOrderConfigActivity fromCart = follow(main, GoodsOrderConfigActivity.class);
        settle(() -> text(screen(fromCart), R.id.tv_red_packet).length() > 0);
        pay = payDialog(fromCart);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.stv_dialog_yue).getVisibility());
        tap(pay.findViewById(R.id.stv_dialog_yue));
        tap(pay.findViewById(R.id.tv_dialog_pay));
        // A condition that never holds, so settle lets pending replies arrive before the checks
        // that nothing changed.
        settle(() -> false);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("待付款", lastOrder().getString("statusView"));
        // 50 is more than 38.5, so no payment is taken and the balance stays.
        assertEquals(38.5, server.data().find("users", "id", 1).getDoubleValue("userWallet"), 0.001);
    }
}
