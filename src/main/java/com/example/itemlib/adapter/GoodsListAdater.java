/*
 * Binds the line items of an order confirmation into a list: picture, name, spec, store, freight,
 * price and quantity. The price is shown either as points or as money, depending on the item's
 * points and total price. Freight and price text are built with RxTextUtil builders, so parts of
 * each value can be enlarged or recoloured separately.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class GoodsListAdater extends BaseCommAdapter<OrderConfigBean.OrderDetailsBean> {

    public GoodsListAdater(Context context) {
        super(context);
    }


    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_order_goods;
    }

    /**
     * These hold the views of whichever row was bound last; every bindView call overwrites them,
     * so they carry no per-row state.
     */
    ImageView store_icon;
    TextView store_name;

    @Override
    public void bindView(int position, OrderConfigBean.OrderDetailsBean orderDetailsBean, ViewHolder holder) {
        store_icon = holder.getView(R.id.store_icon);
        store_name = holder.getView(R.id.store_name);
        ImageView iv_goods_headimg = holder.getView(R.id.iv_goods_headimg);
        TextView tv_goods_title = holder.getView(R.id.tv_goods_title);
        TextView tv_goods_guige = holder.getView(R.id.tv_goods_guige);
        TextView freight_tv = holder.getView(R.id.freight_tv);
        TextView tv_goods_jiage = holder.getView(R.id.tv_goods_jiage);
        TextView tv_goods_number = holder.getView(R.id.tv_goods_number);


        AsynImageUtil.display(orderDetailsBean.getPicture(), iv_goods_headimg);
        tv_goods_title.setText(orderDetailsBean.getName());
        tv_goods_guige.setText(orderDetailsBean.getSpec());
        // Appending "" turns the store id into a String, so it is shown as text through the
        // CharSequence overload of setText.
        store_name.setText(orderDetailsBean.getStoreId() + "");
        RxTextUtil.getBuilder(holder.getConvertView().getContext(), "运费：").append(orderDetailsBean.getFreight() + "").setProportion(1.4f).setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.tabdefult)).into(freight_tv);


        // Points-only items, with points above zero and a total price of exactly zero, show the
        // points, e.g. 200 points gives "所需积分 200"; an item with a non-zero total price, or with
        // no points, falls through to the money format.
        if (orderDetailsBean.getPoints() > 0 && orderDetailsBean.getTotalPrice() == 0) {
            String price = "" + (orderDetailsBean.getPoints());
            RxTextUtil.getBuilder(holder.getConvertView().getContext(), "所需积分 ").setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.font_dark)).append("" + price).setProportion(1.4f).into(tv_goods_jiage);
        } else {
            String jiage = "" + (orderDetailsBean.getPrice());
            // Splits the price string at its first dot so the integer part and the fraction are
            // appended separately, with setProportion(1.4f) chained between them; e.g. 12.5 gives
            // "￥", "12", then ".5". The string must contain a dot for these substrings to be
            // valid.
            RxTextUtil.getBuilder(holder.getConvertView().getContext(), "￥").append(jiage.substring(0, jiage.indexOf(".", 0))).setProportion(1.4f).append(jiage.substring(jiage.indexOf(".", 0), jiage.length())).into(tv_goods_jiage);
        }

        // The quantity is prefixed with "X", e.g. a quantity of 2 shows "X2".
        tv_goods_number.setText("X" + orderDetailsBean.getQty());
    }

}
