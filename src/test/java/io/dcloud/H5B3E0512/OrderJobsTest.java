/*
 * Robolectric tests that drive the order, refund, review, logistics and after-sales screens of the
 * app. Each test either calls `myOrders` or `details`, or logs in itself, then moves screen to
 * screen by tapping views and following started intents. It checks the visible texts and the rows
 * the server's data tables hold afterwards. The `main` field carries the logged-in main activity
 * between a test and the helpers that read or tap it. `seedOrders` runs before every test and
 * appends the rows of order-seed.json to the server tables. Dialog helpers reset
 * `ShadowAlertDialog` after taking a dialog, so the next `dialog()` call matches only a dialog
 * shown later.
 */
package io.dcloud.H5B3E0512;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.OrderApi;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.order.AfterSalesServiceActivity;
import io.dcloud.H5B3E0512.order.ApplyAfterSaleServiceActivity;
import io.dcloud.H5B3E0512.order.CommentOrderActivity;
import io.dcloud.H5B3E0512.order.GoodsOrderDetailsActivity;
import io.dcloud.H5B3E0512.order.MyOrderListActivity;
import io.dcloud.H5B3E0512.order.OrderDetailActivity;
import io.dcloud.H5B3E0512.order.OrderListFragment;
import io.dcloud.H5B3E0512.order.OrderLogisticsActivity;
import io.dcloud.H5B3E0512.order.OrderRefundActivity;
import io.dcloud.H5B3E0512.order.SelectServiceTypeActivity;
import io.dcloud.H5B3E0512.order.SetOrderShippingActivity;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders, after-sales and logistics: from the mine tab's order links to the order lists,
 * an order's details, refunds and after-sales, against the stand-in's orders of user 1: order 1
 * of the main seed (sent) and those of order-seed.json (4 unpaid, 5 unpaid points-only, 6 paid,
 * 7 sent, 8 received, 9 cancelled).
 */
@Config(qualifiers = "w400dp-h4000dp")
public class OrderJobsTest extends JobTest {

    /**
     * Pager positions of the order list's tabs. `page` and `refresh` append them to the fragment
     * tag, so they must follow the pager's tab order. `RECEIVING` holds both paid and sent orders,
     * as the statuses asserted below show.
     */
    private static final int ALL = 0, PENDING = 1, RECEIVING = 2, COMPLETED = 3, CANCELLED = 4;

    /**
     * Set by `myOrders` or by a test's own `logIn`. `unpaidBadge` reads through it, so it is only
     * valid after a log-in in the same test.
     */
    private MainActivity main;

    /** User 1's orders in every status, a refund and an after-sales application under review (order-seed.json). */
    @Before
    public void seedOrders() throws Exception {
        // FileProvider keeps the roots of the first test's folders; each test has new ones.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is read with `get(null)`, so it is static. `setAccessible` lets the test reach
        // it despite its declared access.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // `getResourceAsStream` resolves the name against this class's package, so the seed file
        // sits beside the test class. try-with-resources closes the stream after parsing.
        try (InputStream in = getClass().getResourceAsStream("order-seed.json")) {
            JSONObject seed = JSON.parseObject(in, JSONObject.class);
            // Each top-level key names a table, and its array's rows are appended to whatever that
            // table already holds.
            for (String table : seed.keySet()) {
                server.data().table(table).addAll(seed.getJSONArray(table));
            }
        }
    }

    @Test
    public void myOrdersByStatus() throws Exception {
        // The order's paid amount is 59.8 + 5 = 64.8, which is the 实付 text asserted below next to
        // 总价 59.8.
        checkoutOrder(6, 2); // 收纳箱三件套 ×2: 59.8 + freight 5
        MyOrderListActivity orders = myOrders();
        // The page is read once the cancelled status is among its texts, so the rows of all
        // statuses have been bound before the `containsAll` check.
        List<String> all = settleShows(page(orders, ALL), "已取消");
        assertTrue(all.toString(), all.containsAll(asList("等待买家付款", "买家已付款", "卖家已发货", "交易成功", "已取消",
                "东北五常大米 5kg", "赣南脐橙 10斤装", "坚果礼盒 1.2kg", "实付：￥159.6", "总价：￥59.8", "实付：￥64.8")));

        // Tapping the header's pending-payment link switches the pager to the PENDING page.
        tap(orders.findViewById(R.id.ll_order_type_pending_payment));
        List<String> pending = shown(page(orders, PENDING));
        // The buttons 取消订单, 修改地址 and 付款 appear only for unpaid rows. The paid order's goods must
        // not be there.
        assertTrue(pending.toString(), pending.containsAll(asList("东北五常大米 5kg", "收纳箱三件套", "取消订单", "修改地址", "付款")));
        assertFalse(pending.toString(), pending.contains("坚果礼盒 1.2kg"));
        // The three pages fill independently, so the condition waits on all three row counts
        // before any list is compared. RECEIVING is 3 = orders 1, 6 and 7.
        settle(() -> statuses(page(orders, RECEIVING)).size() == 3 && statuses(page(orders, COMPLETED)).size() == 1
                && statuses(page(orders, CANCELLED)).size() == 1);
        assertEquals(asList("卖家已发货", "买家已付款", "卖家已发货"), statuses(page(orders, RECEIVING)));
        assertEquals(asList("交易成功"), statuses(page(orders, COMPLETED)));
        assertEquals(asList("已取消"), statuses(page(orders, CANCELLED)));
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // User 1 has 7 seeded orders, so 5 copies make 12. The first page shows 10, and one
        // pull-up should bring in the remaining 2.
        copies(9, 5);
        MyOrderListActivity orders = myOrders();
        View list = page(orders, ALL);
        RecyclerView rows = list.findViewById(R.id.my_orders_list);
        // The list must first hold its full first page, or pulling up could race the initial load.
        settle(() -> rows.getAdapter().getItemCount() == 10);
        pullUp(list, rows);
        settle(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void confirmReceiptMovesTheOrderToCompleted() throws Exception {
        MyOrderListActivity orders = myOrders();
        View list = page(orders, RECEIVING);
        settleShows(list, "补水保湿面膜 10片");
        // 确认收货 belongs to order 7's row, which holds this goods line.
        tap(button(list, "补水保湿面膜 10片", "确认收货"));
        assertEquals("已收货", message(dialog()));
        confirm();
        // Order 7 leaves the receiving page, which drops from 3 rows to 2.
        settle(() -> statuses(list).size() == 2);
        // After confirming receipt, the orders table stores status 5 for the order.
        assertEquals(5, order(7).getIntValue("status"));
        tap(orders.findViewById(R.id.ll_order_type_success));
        View completed = page(orders, COMPLETED);
        // The COMPLETED page already loaded its rows, so it is refreshed to pick up order 7. Its
        // count then goes from 1 to 2.
        refresh(orders, COMPLETED);
        settle(() -> statuses(completed).size() == 2);
        assertTrue(shown(completed).containsAll(asList("补水保湿面膜 10片", "氨基酸洗面奶 120g", "评价")));
    }

    @Test
    public void confirmReceiptInTheDetailsStillOffersTheShipment() throws Exception {
        OrderDetailActivity detail = details(RECEIVING, "补水保湿面膜 10片");
        settleShows(detail, "确认收货");
        // The details screen shows its own 确认收货 text, found anywhere under the window's decor
        // view.
        tap(withText(detail.getWindow().getDecorView(), "确认收货"));
        assertEquals("已收货", message(dialog()));
        confirm();
        // After receipt the details still show 查看物流 beside the new 已完成 status and 评价.
        List<String> shown = settleShows(detail, "评价");
        assertTrue(shown.toString(), shown.containsAll(asList("已完成", "查看物流", "评价")));
    }

    @Test
    public void deleteACancelledOrderLeavesTheEmptyView() throws Exception {
        MyOrderListActivity orders = myOrders();
        tap(orders.findViewById(R.id.ll_order_type_cancel));
        View list = page(orders, CANCELLED);
        settleShows(list, "赣南脐橙 10斤装");
        tap(button(list, "赣南脐橙 10斤装", "删除订单"));
        assertEquals("成功删除", message(dialog()));
        confirm();
        // With the only cancelled order gone, the page falls back to its empty text.
        assertTrue(settleShows(list, "暂无订单").contains("暂无订单"));
        // Deletion sets the `isDeleted` flag; the row itself stays in the table, since `order(9)`
        // still finds it.
        assertEquals(1, order(9).getIntValue("isDeleted"));
    }

    @Test
    public void detailsOfAPaidOrder() throws Exception {
        OrderDetailActivity detail = details(RECEIVING, "坚果礼盒 1.2kg");
        List<String> shown = settleShows(detail, "仓库出货中...");
        // The phone 13800000001 is shown masked as 138****0001. The address joins region and
        // street with "@".
        assertTrue(shown.toString(), shown.containsAll(asList("待收货", "张三   138****0001", "收货地址：浙江省 杭州市 西湖区 @文三路100号",
                "￥219.00", "20231126000006", "坚果礼盒 1.2kg", "不锈钢保温杯 500ml", "x2", "申请退款")));
        tap(detail.findViewById(R.id.copy));
        // The copy view's result is checked only through its toast text.
        assertEquals("已复制到剪切板", toast());
    }

    @Test
    public void trackAShipment() throws Exception {
        MyOrderListActivity orders = myOrders();
        View list = page(orders, RECEIVING);
        settleShows(list, "补水保湿面膜 10片");
        tap(button(list, "补水保湿面膜 10片", "查看物流"));
        // `nextScreen` yields the intent the list started. The logistics page is a web view, not a
        // native screen.
        Intent web = nextScreen(orders);
        assertEquals(CustomWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("物流详情", web.getStringExtra("title"));
        // The URL carries the user id and the order's shipping number as query parameters.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("logistics.html?userId=1&shippingNo=SF1000000007"));

        // The native log: the goods-order details of the sent order (opened as its callers open it).
        GoodsOrderDetailsActivity goodsOrder = Robolectric.buildActivity(GoodsOrderDetailsActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        // The goods-order screen loads asynchronously, so the test waits for its 查看物流 text before
        // tapping.
        settleShows(goodsOrder, "查看物流");
        tap(withText(goodsOrder.getWindow().getDecorView(), "查看物流"));
        // The native logistics screen is started from the goods-order details, not from the list.
        OrderLogisticsActivity logistics = follow(goodsOrder, OrderLogisticsActivity.class);
        List<String> shown = settleShows(logistics, "顺丰速运");
        // Each tracking entry shows its time with a 时间： prefix above its description.
        assertTrue(shown.toString(), shown.containsAll(asList("时间：2023-11-27 18:20:00", "快件已到达杭州西湖营业点，派送中",
                "时间：2023-11-27 09:00:00", "顺丰速运已揽收")));
    }

    @Test
    public void refundRecordAndWithdrawingIt() throws Exception {
        OrderDetailActivity detail = details(RECEIVING, "补水保湿面膜 10片");
        settleShows(detail, "申请退款");
        // Each goods line in the details list has its own 申请退款, so the button is found through the
        // goods text.
        tap(button(detail.findViewById(R.id.goods_detail_list), "补水保湿面膜 10片", "申请退款"));
        OrderRefundActivity refund = follow(detail, OrderRefundActivity.class);
        ((TabLayout) refund.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // Tab 1 shows the existing refund record: 仅退款, amount 69.0, quantity 1, reason 不想买了.
        List<String> record = settleShows(refund, "不想买了");
        assertTrue(record.toString(), record.containsAll(asList("仅退款", "69.0", "1")));
        // The withdraw button opens a confirmation whose 确定 is tapped inside the dialog's window.
        tap(refund.findViewById(R.id.tv_orderrefund_btn));
        tapText(dialog().getWindow().getDecorView(), "确定");
        assertTrue(refund.isFinishing());
        // Withdrawing sets the refund row's status to -1.
        assertEquals(-1, server.data().find("refunds", "id", 1).getIntValue("status"));
    }

    @Test
    public void aRefundTurnedDownMeanwhileCannotBeWithdrawn() throws Exception {
        OrderDetailActivity detail = details(RECEIVING, "补水保湿面膜 10片");
        settleShows(detail, "申请退款");
        tap(button(detail.findViewById(R.id.goods_detail_list), "补水保湿面膜 10片", "申请退款"));
        OrderRefundActivity refund = follow(detail, OrderRefundActivity.class);
        TabLayout tabs = refund.findViewById(R.id.mTabLayout);
        tabs.getTabAt(1).select();
        assertTrue(settleShows(refund, "不想买了").contains("撤销申请"));
        // the store turns the refund down before the record is shown again
        server.data().find("refunds", "id", 1).put("status", 2);
        // Selecting an already selected tab fires no new selection, so the test goes to tab 0 and
        // back. That makes the record tab reload and show the changed status.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        // Status 2 is shown as the rejection text, and with it the withdraw button must be gone.
        List<String> record = settleShows(refund, "退款关闭:申请原因被驳回，退款关闭");
        assertFalse(record.toString(), record.contains("撤销申请"));
    }

    @Test
    public void applyForARefundOnOneItem() throws Exception {
        OrderDetailActivity detail = details(RECEIVING, "坚果礼盒 1.2kg");
        settleShows(detail, "申请退款");
        tap(button(detail.findViewById(R.id.goods_detail_list), "坚果礼盒 1.2kg", "申请退款"));
        // The request intent is peeked before `follow` so that `receiveResult` can later match it
        // to its request.
        Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
        OrderRefundActivity refund = follow(detail, OrderRefundActivity.class);
        List<String> shown = settleShows(refund, "20231126000006");
        // `containsAll` ignores duplicates, so the twice-listed ￥128.0 would also pass if it
        // appeared only once.
        assertTrue(shown.toString(), shown.containsAll(asList("坚果礼盒 1.2kg", "￥128.0", "￥128.0")));
        tap(refund.findViewById(R.id.stv_orderrefun_dealfuntion));
        // Item 0 of the first list dialog becomes refundType RefundMoney, as asserted below.
        choose(0);
        tap(refund.findViewById(R.id.stv_orderrefun_refundcase));
        // Item 1 of the reason list becomes the reason 不想买了.
        choose(1);
        type(refund, R.id.et_orderrefun_phone, "12345");
        type(refund, R.id.et_orderrefund_info, "买重复了");
        tap(refund.findViewById(R.id.tv_orderrefund_config));
        // The five-digit number is refused with a toast, and the form stays open.
        assertEquals("请填写正确手机号码！", toast());
        type(refund, R.id.et_orderrefun_phone, "13800000001");
        tap(refund.findViewById(R.id.tv_orderrefund_config));
        assertEquals("退款申请已提交，等待商家审核", message(dialog()));
        confirm();
        assertTrue(refund.isFinishing());
        JSONObject row = server.data().find("refunds", "orderDetailId", 7);
        assertEquals(asList("RefundMoney", "不想买了", "UnGet", "128.0"), asList(row.getString("refundType"),
                row.getString("reason"), row.getString("itemStatus"), row.getString("price")));
        // The details reload on the refund screen's result and offer the record of this refund.
        shadowOf(detail).receiveResult(started, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
        settleShows(detail, "申请退款");
        tap(button(detail.findViewById(R.id.goods_detail_list), "坚果礼盒 1.2kg", "申请退款"));
        OrderRefundActivity again = follow(detail, OrderRefundActivity.class);
        ((TabLayout) again.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        List<String> record = settleShows(again, "不想买了");
        assertTrue(record.toString(), record.containsAll(asList("仅退款", "128.0")));
    }

    @Test
    public void reviewAReceivedOrder() throws Exception {
        MyOrderListActivity orders = myOrders();
        tap(orders.findViewById(R.id.ll_order_type_success));
        View list = page(orders, COMPLETED);
        settleShows(list, "纯棉四件套 1.8m");
        tap(button(list, "纯棉四件套 1.8m", "评价"));
        CommentOrderActivity comment = follow(orders, CommentOrderActivity.class);
        ((RatingBar) comment.findViewById(R.id.rabar_commentorder_star)).setRating(4);
        // The label is found by its text inside the labels container.
        tap(withText(comment.findViewById(R.id.labels), "物流快"));
        type(comment, R.id.et_commentorder_input, "四件套很舒服");
        // With camera permission already granted, tapping the add cell starts the camera, which
        // `takePicture` then answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView pictures = comment.findViewById(R.id.gv_commentorder_shopimg);
        // Position 0 of the picture grid opens the camera. After one picture the grid has two
        // cells.
        pictures.performItemClick(null, 0, 0);
        takePicture(comment);
        settle(() -> pictures.getChildCount() == 2);
        tap(comment.findViewById(R.id.tv_commentorder_post));
        assertEquals("评价成功！", message(dialog()));
        confirm();
        assertTrue(comment.isFinishing());
        // The new comment is looked up by order 8, the received 四件套 order. `itemId` 4 is asserted
        // as text.
        JSONObject row = server.data().where("comments", c -> c.getIntValue("orderId") == 8).get(0);
        assertEquals(asList("4", "4", "物流快", "四件套很舒服"), asList(row.getString("itemId"), row.getString("star"),
                row.getString("tags"), row.getString("comment")));
        // The image path ends in the first upload's name, /upload/1.png.
        assertTrue(row.getString("commentImages"), row.getString("commentImages").endsWith("/upload/1.png"));
        refresh(orders, COMPLETED);
        // The refreshed completed page shows 已评价. Because `List.contains` compares whole strings,
        // the 评价 button check below is not satisfied by it.
        settle(() -> statuses(list).contains("已评价"));
        assertFalse(shown(list).contains("评价"));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        MyOrderListActivity orders = myOrders();
        tap(orders.findViewById(R.id.ll_order_type_pending_payment));
        View list = page(orders, PENDING);
        settleShows(list, "东北五常大米 5kg");
        // The mine tab's 待付款 badge follows (CORNER_MARK); the tab rebuilds its icons on each count.
        settle(() -> "2".equals(unpaidBadge()));
        // Two unpaid orders, 4 and 5, give the badge 2.
        assertEquals("2", unpaidBadge());
        tap(button(list, "东北五常大米 5kg", "取消订单"));
        assertEquals("是否取消订单？", shadowOf(dialog()).getTitle().toString());
        // Cancelling the question dialog must leave the order unpaid.
        dialog().cancel(); // the user backs out: the order stays
        shadowOf(Looper.getMainLooper()).idle();
        // The reset clears the backed-out dialog, so the next `dialog()` waits for the new
        // question.
        ShadowAlertDialog.reset();
        tap(button(list, "东北五常大米 5kg", "取消订单"));
        // The first confirm answers the question; the second dismisses the result message.
        confirm();
        assertEquals("取消成功", message(dialog()));
        confirm();
        // The pending page drops from 2 rows to 1, and the badge follows from 2 to 1.
        settle(() -> statuses(list).size() == 1);
        assertFalse(shown(list).contains("东北五常大米 5kg"));
        // A cancelled order is stored with status -1.
        assertEquals(-1, order(4).getIntValue("status"));
        settle(() -> "1".equals(unpaidBadge()));
        assertEquals("1", unpaidBadge());
    }

    @Test
    public void payLaterWithoutAWeChatAppLeavesTheOrderUnpaid() throws Exception {
        // An empty receiver makes 付款 show a warning instead of the pay dialog.
        order(4).put("receiver", "");
        MyOrderListActivity orders = myOrders();
        View list = page(orders, PENDING);
        settleShows(list, "东北五常大米 5kg");
        tap(button(list, "东北五常大米 5kg", "付款"));
        assertEquals("该订单未设置收货地址，请取消订单", message(dialog()));
        ShadowAlertDialog.reset();
        // The receiver is restored before the details load, so their pay path passes the check.
        order(4).put("receiver", "张三");
        // Tapping the goods area of the row, not a button, opens the order's details.
        tap(row(withText(list, "东北五常大米 5kg")).findViewById(R.id.order_detail_goods));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        settleShows(detail, "张三   138****0001");
        tap(withText(detail.getWindow().getDecorView(), "付款"));
        PayTypeDialogFragment pay = (PayTypeDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("mPayTypeDialogFragment");
        // The dialog shows order 4's amount, 159.6, as in its 实付 text.
        assertTrue(shown(pay.getDialog().getWindow().getDecorView()).contains("159.6"));
        tap(pay.getDialog().findViewById(R.id.stv_dialog_wxpay));
        tap(pay.getDialog().findViewById(R.id.tv_dialog_pay));
        // Paying by WeChat ends with the details closing.
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // The order keeps its seeded unpaid status 1.
        assertEquals(1, order(4).getIntValue("status"));
    }

    @Test
    public void payGoldenBeanOrdersLaterFromTheBalanceAndRefundOne() throws Exception {
        JSONObject first = checkoutOrder(26, 1); // 金豆兑换 不锈钢餐具, 50.0
        // A wallet of 100.0 covers both 50.0 orders, so it ends at 100 − 50 − 50 = 0.
        server.data().find("users", "id", 1).put("userWallet", 100.0);
        MyOrderListActivity orders = myOrders();
        View list = page(orders, PENDING);
        settleShows(list, "金豆兑换 不锈钢餐具");
        tap(button(list, "金豆兑换 不锈钢餐具", "付款"));
        // The first order is paid from the list's own pay dialog.
        payFromBalance(orders);
        // The second order is made only after the first is paid, so it is the only unpaid 金豆兑换
        // row.
        JSONObject second = checkoutOrder(26, 1);
        // `main` still shows the mine tab, so 全部订单 opens a fresh order list with the new order
        // loaded.
        tap(main.findViewById(R.id.examine_all_order));
        orders = follow(main, MyOrderListActivity.class);
        list = page(orders, PENDING);
        settleShows(list, "金豆兑换 不锈钢餐具");
        tap(row(withText(list, "金豆兑换 不锈钢餐具")).findViewById(R.id.order_detail_goods));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        settleShows(detail, "付款");
        tap(withText(detail.getWindow().getDecorView(), "付款"));
        payFromBalance(detail);
        // The assertion reads the objects `checkoutOrder` returned. It relies on them being the
        // very rows whose status payment changes to 2.
        assertEquals(asList(2, 2), asList(first.getIntValue("status"), second.getIntValue("status")));
        assertEquals(0.0, server.data().find("users", "id", 1).getDoubleValue("userWallet"), 0.001);

        // The refund form of an order made at checkout
        tap(main.findViewById(R.id.examine_all_order));
        orders = follow(main, MyOrderListActivity.class);
        // Both paid orders share the goods name, and the first matching row is opened. That is why
        // either order number is accepted below.
        list = page(orders, RECEIVING);
        settleShows(list, "金豆兑换 不锈钢餐具");
        tap(row(withText(list, "金豆兑换 不锈钢餐具")).findViewById(R.id.order_detail_goods));
        detail = follow(orders, OrderDetailActivity.class);
        settleShows(detail, "申请退款");
        tap(button(detail.findViewById(R.id.goods_detail_list), "金豆兑换 不锈钢餐具", "申请退款"));
        List<String> form = settleShows(follow(detail, OrderRefundActivity.class), "金豆兑换 不锈钢餐具");
        assertTrue(form.toString(), form.contains(first.getString("orderNo")) || form.contains(second.getString("orderNo")));
    }

    @Test
    public void changeTheShippingAddressFromTheDetails() throws Exception {
        OrderDetailActivity detail = details(PENDING, "东北五常大米 5kg");
        settleShows(detail, "修改地址");
        tap(withText(detail.getWindow().getDecorView(), "修改地址"));
        // Peeked for `receiveResult`, as in the refund test.
        Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
        SetOrderShippingActivity shipping = follow(detail, SetOrderShippingActivity.class);
        // The form splits the stored address into region, which keeps a trailing space, and
        // street. Name and phone are shown unmasked.
        assertTrue(shown(shipping).containsAll(asList("张三", "13800000001", "浙江省 杭州市 西湖区 ", "文三路100号")));
        type(shipping, R.id.et_address_details_name, "李雷");
        type(shipping, R.id.et_address_details_phone, "13900000009");
        type(shipping, R.id.et_address_details_address, "文二路8号");
        tap(shipping.findViewById(R.id.bt_order_address_save));
        // The save confirms with a toast and closes the form.
        assertEquals("修改成功！请手动刷新查看。", toast());
        assertTrue(shipping.isFinishing());
        // The returned result makes the details reload. 13900000009 then shows masked as
        // 139****0009.
        shadowOf(detail).receiveResult(started, shadowOf(shipping).getResultCode(), shadowOf(shipping).getResultIntent());
        List<String> shown = settleShows(detail, "李雷   139****0009");
        assertTrue(shown.toString(), shown.contains("收货地址：浙江省 杭州市 西湖区 @文二路8号"));
        // the order stays delivered by post
        assertEquals("快递", order(4).getString("shippingTypeView"));
    }

    @Test
    public void pointsOnlyOrderPaidShowsItsGoodsOrderDetails() throws Exception {
        MyOrderListActivity orders = myOrders();
        View list = page(orders, PENDING);
        settleShows(list, "收纳箱三件套");
        // Paying the points-only order opens its goods-order details directly, with no pay dialog.
        tap(button(list, "收纳箱三件套", "付款"));
        GoodsOrderDetailsActivity details = follow(orders, GoodsOrderDetailsActivity.class);
        List<String> shown = settleShows(details, "收纳箱三件套");
        // A points-only order shows a money amount of ￥0.0.
        assertTrue(shown.toString(), shown.containsAll(asList("已付款", "收货人：张三", "联系电话：13800000001",
                "订单编号：20231126000005", "买家留言：无", "￥0.0")));
        // After paying, user 1 is left with 20 points.
        assertEquals(20, server.data().find("users", "id", 1).getIntValue("points"));
        // Order 5 leaves the pending page, leaving only order 4.
        settle(() -> statuses(list).size() == 1);
        assertFalse(shown(list).contains("收纳箱三件套"));
    }

    @Test
    public void buyAgainPutsTheOrdersGoodsInTheCart() throws Exception {
        MyOrderListActivity orders = myOrders();
        View list = page(orders, RECEIVING);
        settleShows(list, "补水保湿面膜 10片");
        tap(button(list, "补水保湿面膜 10片", "加入购物车"));
        // A count of two means a second toast appeared, and its text is the latest.
        settle(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("成功加入购物车！", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.ll_shopping_cart));
        // The cart page in the main pager lists both goods of order 7.
        List<String> cart = settleShows(main.findViewById(R.id.main_viewpager), "氨基酸洗面奶 120g");
        assertTrue(cart.toString(), cart.contains("补水保湿面膜 10片"));
    }

    @Test
    public void afterSalesFromTheMineTab() throws Exception {
        main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        ViewGroup icons = main.findViewById(R.id.order_flowLayout);
        // The order links are built asynchronously. Index 0 carries the unpaid badge, and index 3
        // opens after-sales.
        settle(() -> icons.getChildCount() == 5);
        tap(icons.getChildAt(3));
        AfterSalesServiceActivity afterSales = follow(main, AfterSalesServiceActivity.class);
        List<String> shown = settleShows(afterSales, "纯棉四件套 1.8m");
        assertTrue(shown.toString(), shown.containsAll(asList("退换/售后", "购乐美官方旗舰店", "补水保湿面膜 10片", "氨基酸洗面奶 120g",
                "东北五常大米 5kg")));
        // The paid but unsent order 6 does not appear among after-sales orders.
        assertFalse(shown.contains("坚果礼盒 1.2kg"));

        // The four-piece set is already under review; the cleanser may be applied for.
        tap(button(afterSales.findViewById(R.id.lv_after_sales_order_list), "纯棉四件套 1.8m", "申请售后"));
        SelectServiceTypeActivity select = follow(afterSales, SelectServiceTypeActivity.class);
        tap(select.findViewById(R.id.ll_exchange));
        // Exchange on a line already under review is refused with a toast.
        assertEquals("正在审核中,请稍后再试！", toast());
        tap(button(afterSales.findViewById(R.id.lv_after_sales_order_list), "氨基酸洗面奶 120g", "申请售后"));
        select = follow(afterSales, SelectServiceTypeActivity.class);
        // The service-type screen shows the chosen line's goods and spec.
        assertTrue(shown(select).containsAll(asList("氨基酸洗面奶 120g", "120g")));
        // The refund-money option leads to the application form.
        tap(select.findViewById(R.id.ll_refund_m));
        ApplyAfterSaleServiceActivity apply = follow(select, ApplyAfterSaleServiceActivity.class);

        // Two pictures, one removed again; an amount above the price is refused, with or
        // without a picture, and so is a cleared amount.
        assertTrue(shown(apply).contains("申请退款"));
        tap(apply.findViewById(R.id.stv_refund_reason));
        // Item 0 of the reason list becomes 不喜欢/不想要, and item 1 of the next list becomes UnGet.
        chooseOne(0);
        tap(apply.findViewById(R.id.stv_item_status_choose));
        chooseOne(1);
        // 100 is above the cleanser's price, so it is refused even before any picture is added.
        type(apply, R.id.et_refund_amount, "100");
        tap(apply.findViewById(R.id.tv_after_sale_submit));
        // Both toasts are checked with `showedToast`, since neither is necessarily the latest.
        assertTrue(ShadowToast.showedToast("请上传商品相关图片！") && ShadowToast.showedToast("请输入合法金额！"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Two pictures are added one by one. Each waits for its counter, 1/3 and then 2/3.
        for (int i = 0; i < 2; i++) {
            tap(apply.findViewById(R.id.iv_choose_file));
            choose(0);
            takePicture(apply);
            // The lambda needs an effectively final copy of the loop counter.
            int pictures = i + 1;
            settle(() -> shown(apply).contains(pictures + "/3"));
        }
        GridView grid = apply.findViewById(R.id.sgv_dianujoin_addzhengjian);
        // The grid has three cells once both pictures are shown.
        settle(() -> grid.getChildCount() == 3);
        // Deleting the picture in the third cell brings the counter back to 1/3.
        tap(grid.getChildAt(2).findViewById(R.id.id_del));
        assertTrue(shown(apply).contains("1/3"));
        // Only one upload row stays in the table after the removal.
        settle(() -> server.data().where("uploads", row -> true).size() == 1);
        assertEquals(1, server.data().where("uploads", row -> true).size());
        // Resetting makes the latest toast come from this submit alone.
        ShadowToast.reset();
        tap(apply.findViewById(R.id.tv_after_sale_submit));
        assertEquals("请输入合法金额！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A cleared amount is refused with the same message as one above the price.
        type(apply, R.id.et_refund_amount, "");
        tap(apply.findViewById(R.id.tv_after_sale_submit));
        assertEquals("请输入合法金额！", ShadowToast.getTextOfLatestToast());
        // 49 is accepted, the form closes, and a success toast is shown.
        type(apply, R.id.et_refund_amount, "49");
        tap(apply.findViewById(R.id.tv_after_sale_submit));
        settle(apply::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JSONObject application = server.data().find("afterSales", "orderDetailId", 10);
        assertEquals(asList("RefundMoney", "不喜欢/不想要", "UnGet", "49.0"), asList(application.getString("afterSalesServiceTypeEnum"),
                application.getString("reason"), application.getString("itemStatusEnum"), application.getString("amount")));
        // The vouchers field is comma-separated, and only the remaining picture is listed.
        assertEquals(1, application.getString("vouchers").split(",").length);
    }

    @Test
    public void pullingUpLoadsMoreAfterSalesOrders() throws Exception {
        // Ten copies of order 8 fill the first page of 10 rows. The pull-up should bring the list
        // to 13, so 3 rows come on the second page.
        copies(8, 10);
        main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        ViewGroup icons = main.findViewById(R.id.order_flowLayout);
        settle(() -> icons.getChildCount() == 5);
        tap(icons.getChildAt(3));
        AfterSalesServiceActivity afterSales = follow(main, AfterSalesServiceActivity.class);
        RecyclerView list = afterSales.findViewById(R.id.lv_after_sales_order_list);
        settle(() -> list.getAdapter().getItemCount() == 10);
        // The pull-up targets the after-sales screen's refresh layout, not the list itself.
        pullUp(afterSales.findViewById(R.id.after_sales_smart_refresh_layout), list);
        settle(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private String unpaidBadge() {
        ViewGroup icons = main.findViewById(R.id.order_flowLayout);
        // Reads the count text of the first order link, the 待付款 one.
        return ((TextView) icons.getChildAt(0).findViewById(R.id.corner_mark_tv)).getText().toString();
    }

    /** User 1's unpaid order of qty of the goods, made as checkout makes it. */
    private JSONObject checkoutOrder(long goodsId, int qty) {
        // The goods row gives the store id and unit price. Only the order's single line takes
        // `qty`.
        JSONObject goods = server.data().find("goods", "id", goodsId);
        return OrderApi.makeOrder(server.data(), 1, goods.getLongValue("storeId"),
                asList(OrderApi.line(server.data(), goods, null, qty, goods.getDoubleValue("price"))));
    }

    /** Pays with 余额 in the pay dialog on the screen, which closes once paid. */
    private static void payFromBalance(android.support.v4.app.FragmentActivity screen) throws InterruptedException {
        // The dialog is found by the tag the screens use when showing it.
        PayTypeDialogFragment pay = (PayTypeDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("mPayTypeDialogFragment");
        // 余额 selects balance payment before 付款 is tapped.
        tap(pay.getDialog().findViewById(R.id.stv_dialog_yue));
        tap(pay.getDialog().findViewById(R.id.tv_dialog_pay));
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /** Adds n copies of user 1's order (new ids from 101, newer than every other). */
    private void copies(long orderId, int n) {
        // Copy i gets id 100 + i and creation time now + i. Each copy is therefore newer than the
        // seed and the one before it.
        for (int i = 1; i <= n; i++) {
            JSONObject copy = (JSONObject) order(orderId).clone();
            copy.put("id", 100 + i);
            copy.put("creationTime", System.currentTimeMillis() + i);
            server.data().table("orders").add(copy);
        }
    }

    /** A user's pull up on the screen's refresh layout, past its footer, once the list is at its end. */
    private static void pullUp(View layout, RecyclerView list) {
        // Scrolling far past the content puts the list at its end. Idling the main looper lets the
        // scroll settle before the drag.
        list.scrollBy(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idle();
        // A negative drag moves upward, past the footer, which is the pull-up gesture.
        drag(layout, -1000);
    }

    /** From the start: log in, the mine tab, 全部订单. */
    private MyOrderListActivity myOrders() throws InterruptedException {
        // Always starts with a fresh log-in, so `main` points at the new main activity.
        main = logIn(PHONE, PASSWORD);
        tap(main.findViewById(R.id.ll_mine));
        tap(main.findViewById(R.id.examine_all_order));
        return follow(main, MyOrderListActivity.class);
    }

    /** The order of the tab's list that shows the goods, opened by tapping that goods line. */
    private OrderDetailActivity details(int tab, String goods) throws InterruptedException {
        // The order is reached through the list, as a user would, rather than by starting the
        // details directly.
        MyOrderListActivity orders = myOrders();
        View list = page(orders, tab);
        settleShows(list, goods);
        tap(row(withText(list, goods)).findViewById(R.id.order_detail_goods));
        return follow(orders, OrderDetailActivity.class);
    }

    /** Pulls the order list of the page down, as a user refreshes it. */
    private static void refresh(MyOrderListActivity orders, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the tab
        // number is the page position.
        OrderListFragment list = (OrderListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_viewpager_order + ":" + tab);
        // `onRefresh` is called directly with the fragment's own refresh layout, with no drag.
        list.onRefresh((SmartRefreshLayout) list.getView().findViewById(R.id.smartRefreshLayout));
    }

    /** The camera the screen opened takes a picture into the file the screen gave it. */
    private static void takePicture(Activity screen) throws Exception {
        // The camera intent is awaited first, since the screen may start it after a posted step.
        settle(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The screen's FileProvider URI says where the picture must be written.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A first path segment of "photo" means the internal cache root; any other means the
        // external cache. Either way the file goes into that root's photo folder.
        File dir = new File("photo".equals(output.getPathSegments().get(0)) ? screen.getCacheDir() : screen.getExternalCacheDir(), "photo");
        try (OutputStream out = new FileOutputStream(new File(dir, output.getLastPathSegment()))) {
            // The fixed bytes are written into the file the URI names.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        // RESULT_OK with no data intent matches a camera that wrote to `EXTRA_OUTPUT`.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Picks the item of the single-choice dialog on show and closes it. */
    private static void chooseOne(int item) {
        // The support-library AlertDialog is not an android.app.AlertDialog, so it is taken from
        // `ShadowDialog`.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The position is passed as both position and id, and the view is null.
        dialog.getListView().performItemClick(null, item, item);
        // The dialog is dismissed by hand so the next `chooseOne` gets the next dialog.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item of the list dialog on show. */
    private static void choose(int item) throws InterruptedException {
        // Resetting before the click lets a dialog opened by this choice be found by a later
        // `dialog()`.
        AlertDialog dialog = dialog();
        ShadowAlertDialog.reset();
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject order(long id) {
        // Reads the live table row, so it reflects every change the app made.
        return server.data().find("orders", "id", id);
    }

    /** The page of the tab in the pager: its list of orders. */
    private static View page(MyOrderListActivity orders, int tab) {
        // The page's root view; the tag follows the same pager pattern as in `refresh`.
        return orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_viewpager_order + ":" + tab).getView();
    }

    private static List<String> settleShows(View view, String text) throws InterruptedException {
        // The texts are read again after the condition, so the caller gets the full list at that
        // moment.
        settle(() -> shown(view).contains(text));
        return shown(view);
    }

    private static List<String> shown(View view) {
        // `visibleTexts` fills the fresh list it is given.
        return visibleTexts(view, new ArrayList<>());
    }

    /** The status texts of the rows of an order list, top down. */
    private static List<String> statuses(View page) {
        List<String> statuses = new ArrayList<>();
        // Only laid-out rows are counted. The class's tall 4000dp screen lets all loaded rows be
        // laid out.
        RecyclerView list = page.findViewById(R.id.my_orders_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            statuses.add(((TextView) list.getChildAt(i).findViewById(R.id.order_status)).getText().toString());
        }
        return statuses;
    }

    /** The list row (a child of a RecyclerView) holding the view. */
    private static View row(View view) {
        // Climbs to the first ancestor whose parent is a RecyclerView. Inside a goods list nested
        // in an order row, that is the inner goods row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The button labelled so in the outermost list row that shows the goods. */
    private static View button(View list, String goods, String label) {
        // The search starts at the innermost row holding the goods text.
        View row = row(withText(list, goods));
        // Buttons such as 确认收货 sit in the order row, not the goods row, so the search climbs one
        // list level at a time until the label appears.
        while (withText(row, label) == null) {
            row = row((View) row.getParent());
        }
        return withText(row, label);
    }

    private static AlertDialog dialog() throws InterruptedException {
        // After a reset, the latest dialog is null until a new one shows, so this waits for a
        // fresh dialog.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // The message as the shadow recorded it, which works for dialogs built with `setMessage`.
        return shadowOf(dialog).getMessage().toString();
    }

    /** Taps the positive button of the dialog on show. */
    private static void confirm() throws InterruptedException {
        AlertDialog dialog = dialog();
        // Reset first, so a dialog that the click opens becomes the next one `dialog()` returns.
        ShadowAlertDialog.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click handler posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
