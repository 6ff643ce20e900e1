/*
 * Checks how OrderDetailsGoodListAdater draws the rows of one order parsed from a JSON reply. The
 * paid row must show its title, its spec and quantity, a price whose integer part is enlarged, its
 * freight and a refund button. The points row must show its points and a refunded label. Taps on
 * both buttons are then counted, and only the unrefunded row may reach the listener.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.R;
import com.example.itemlib.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsGoodListAdaterTest {

    /**
     * There are two details: 71 has a price and isRefund 0; 72 has price 0, 30 points and isRefund
     * 1.
     */
    private static final String REPLY = "{\"status\":200,\"obj\":{\"id\":7,\"status\":2,\"isGroup\":0,\"detailVos\":["
            + "{\"id\":71,\"name\":\"茶杯\",\"spec\":\"白色\",\"qty\":2,\"price\":12.5,\"freight\":8.0,\"isRefund\":0},"
            + "{\"id\":72,\"name\":\"积分礼品\",\"spec\":\"默认\",\"qty\":1,\"price\":0,\"points\":30,\"freight\":0,\"isRefund\":1}]}}";

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void orderRowsShowPriceOrPointsAndOfferRefundOnlyForUnrefundedGoods() {
        // Parsed the way OrderDetailActivity parses the order reply.
        JSONObject reply = JSON.parseObject(REPLY);
        OrderBean order = JSONObject.parseObject(reply.getString("obj"), OrderBean.class);
        List<OrderBean.DetailVosBean> refundTaps = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // Each refund tap that reaches the listener is recorded in refundTaps, so the test can
        // count them.
        OrderDetailsGoodListAdater adapter = new OrderDetailsGoodListAdater(context, order.getStatus(),
                order.getIsGroup(), (position, data) -> refundTaps.add(data));
        adapter.setListDatas(order.getDetailVos());
        ListView parent = new ListView(context);

        // A null convertView makes getView build a fresh row for each position.
        View paid = adapter.getView(0, null, parent);
        assertEquals("茶杯", text(paid, R.id.tv_goodsorder_title).toString());
        // The spec is followed by four spaces, "X" and the quantity: 白色 with qty 2 gives "白色
        // X2".
        assertEquals("白色    X2", text(paid, R.id.tv_goodsorder_guige).toString());
        Spanned price = (Spanned) text(paid, R.id.tv_goodsorder_jiage);
        assertEquals("￥12.5", price.toString());
        RelativeSizeSpan[] enlarged = price.getSpans(0, price.length(), RelativeSizeSpan.class);
        assertEquals(1, enlarged.length);
        // Only the integer part is enlarged: in "￥12.5" the span covers "12", while "￥" and ".5"
        // keep their normal size.
        assertEquals("12", price.subSequence(price.getSpanStart(enlarged[0]), price.getSpanEnd(enlarged[0])).toString());
        assertEquals("运费：￥8.0", text(paid, R.id.freight_tv).toString());
        assertEquals("退款", text(paid, R.id.iv_goodsorder_anniu).toString());

        View gift = adapter.getView(1, null, parent);
        // With price 0 and points 30, the price field shows the points line instead of a currency
        // amount.
        assertEquals("所需积分 30", text(gift, R.id.tv_goodsorder_jiage).toString());
        assertEquals("已退款", text(gift, R.id.iv_goodsorder_anniu).toString());

        // The refunded row is tapped first, then the paid one, and only one tap reaches the
        // listener, with detail 71.
        gift.findViewById(R.id.iv_goodsorder_anniu).performClick();
        paid.findViewById(R.id.iv_goodsorder_anniu).performClick();
        assertEquals(1, refundTaps.size());
        assertEquals(71, refundTaps.get(0).getId());
    }
}
