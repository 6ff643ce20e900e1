/*
 * Looks up each of the nine views of a goods row by id and stores them in the matching
 * GoodsDetailAdapter.ItemHolder fields, then nulls all of them again in unbind. ItemHolder's
 * constructor starts this binding through ButterKnife.bind, so the fields are set before
 * onBindViewHolder reads them. Each lookup checks both presence and type. A missing id or a wrong
 * view class fails at once with a message naming the field, instead of surfacing later as a null
 * or a cast error during binding.
 */
package io.dcloud.H5B3E0512.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class GoodsDetailAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings are already gone.
     */
    private GoodsDetailAdapter.ItemHolder target;

    public GoodsDetailAdapter$ItemHolder_ViewBinding(GoodsDetailAdapter.ItemHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.orderDetailGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_goods, "field 'orderDetailGoods'", LinearLayout.class);
        target.orderDetailGoodsQty = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_qty, "field 'orderDetailGoodsQty'", TextView.class);
        target.orderDetailGoodsPicture = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_picture, "field 'orderDetailGoodsPicture'", ImageView.class);
        target.orderDetailGoodsName = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_name, "field 'orderDetailGoodsName'", TextView.class);
        target.orderDetailGoodsSpec = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_spec, "field 'orderDetailGoodsSpec'", TextView.class);
        target.orderDetailGoodsPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_price, "field 'orderDetailGoodsPrice'", TextView.class);
        // ll_goods_bottom and the two control views form the action row that the adapter fills or
        // hides according to the order status.
        target.ll_goods_bottom = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom, "field 'll_goods_bottom'", LinearLayout.class);
        target.controlOne = Utils.findRequiredViewAsType(source, R.id.control_one, "field 'controlOne'", TextView.class);
        target.controlTwo = Utils.findRequiredViewAsType(source, R.id.control_two, "field 'controlTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailAdapter.ItemHolder target = this.target;
        // Guards against a second unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderDetailGoods = null;
        target.orderDetailGoodsQty = null;
        target.orderDetailGoodsPicture = null;
        target.orderDetailGoodsName = null;
        target.orderDetailGoodsSpec = null;
        target.orderDetailGoodsPrice = null;
        target.ll_goods_bottom = null;
        target.controlOne = null;
        target.controlTwo = null;
    }
}
