/*
 * Helpers for actions on an order. Confirming receipt and cancelling forward the order number to
 * DataControl, and the result arrives through the callback. The other helpers open an Activity and
 * pass the order as an extra. The extra keys differ ("id", "data", "orderId"), so each target
 * Activity must read its own key.
 */
package io.dcloud.H5B3E0512.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.OrderBean;
import com.example.mylib.HttpCore.ObjectHandler;

import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.CommentOrderActivity;
import io.dcloud.H5B3E0512.order.OrderLogisticsActivity;
import io.dcloud.H5B3E0512.shop.GroupShopDetailsActivity;

public class OrderEventTools {


    //确认收货
    public static void ConfirmGet(String orderNum, ObjectHandler<JSONObject> callback) {
        DataControl.ConfirmGet(orderNum, callback);
    }

    //取消订单
    public static void CancelOrder(String orderNum, ObjectHandler<JSONObject> callback) {
        DataControl.cancelOrder(orderNum, callback);
    }


    //复快订单
    public static void FuKuaiOrder(Activity mContext, String orderNum) {

    }

    //看物流
    public static void kanWuLiu(Activity mContext , String orderNum) {
        Intent intent = new Intent(mContext, OrderLogisticsActivity.class);
        intent.putExtra("id", orderNum);
        mContext.startActivity(intent);
    }

    //订单评论
    public static void PingLu(Activity mContext, OrderBean orderBean) {
        Intent intent = new Intent(mContext, CommentOrderActivity.class);
        // putExtra with an OrderBean compiles only if OrderBean is Serializable or Parcelable; the
        // bean is written into the Intent.
        intent.putExtra("data", orderBean);
        mContext.startActivity(intent);
    }

    //查看详情
    public static void GroupShopOrderDetail(Activity mContext,String orderNum) {
        Intent intent = new Intent(mContext, GroupShopDetailsActivity.class);
        intent.putExtra("orderId", orderNum);
        mContext.startActivity(intent);
    }

}
