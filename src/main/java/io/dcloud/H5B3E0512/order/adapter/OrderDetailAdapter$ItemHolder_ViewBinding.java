/*
 * Connects the six view fields of OrderDetailAdapter.ItemHolder to the views of one goods row, and
 * releases them again. The constructor runs from ButterKnife.bind in the holder, looking up each
 * view by id and casting it. unbind clears the fields and throws if called a second time.
 */
package io.dcloud.H5B3E0512.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class OrderDetailAdapter$ItemHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ItemHolder target;

  /**
   * Every lookup is required, so the row layout must contain all six ids with matching widget
   * types, or construction fails.
   */
  @UiThread
  public OrderDetailAdapter$ItemHolder_ViewBinding(OrderDetailAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.orderDetailGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_goods, "field 'orderDetailGoods'", LinearLayout.class);
    target.orderDetailGoodsQty = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_qty, "field 'orderDetailGoodsQty'", TextView.class);
    target.orderDetailGoodsPicture = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_picture, "field 'orderDetailGoodsPicture'", ImageView.class);
    target.orderDetailGoodsName = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_name, "field 'orderDetailGoodsName'", TextView.class);
    target.orderDetailGoodsSpec = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_spec, "field 'orderDetailGoodsSpec'", TextView.class);
    target.orderDetailGoodsPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_price, "field 'orderDetailGoodsPrice'", TextView.class);
  }

  /**
   * target is nulled before the fields, which lets a repeated call be detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDetailGoods = null;
    target.orderDetailGoodsQty = null;
    target.orderDetailGoodsPicture = null;
    target.orderDetailGoodsName = null;
    target.orderDetailGoodsSpec = null;
    target.orderDetailGoodsPrice = null;
  }
}
