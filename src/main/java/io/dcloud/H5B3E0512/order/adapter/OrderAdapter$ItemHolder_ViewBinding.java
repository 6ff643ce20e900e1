/*
 * Connects the view fields of OrderAdapter.ItemHolder to the views inside one inflated order row,
 * and later releases them. The constructor runs when ItemHolder calls ButterKnife.bind, which
 * finds this class by the holder's class name. unbind undoes that work and can succeed only once.
 */
package io.dcloud.H5B3E0512.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class OrderAdapter$ItemHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ItemHolder target;

  /**
   * Each lookup searches source by id and casts the view to the named widget type. A lookup fails
   * here, quoting the field name, if its id is absent or the type differs, so the row layout must
   * contain all nine ids.
   */
  @UiThread
  public OrderAdapter$ItemHolder_ViewBinding(OrderAdapter.ItemHolder target, View source) {
    this.target = target;

    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_actually_paid = Utils.findRequiredViewAsType(source, R.id.tv_actually_paid, "field 'tv_actually_paid'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.ll_order_details = Utils.findRequiredViewAsType(source, R.id.ll_order_details, "field 'll_order_details'", LinearLayout.class);
    target.my_order_detail_list = Utils.findRequiredViewAsType(source, R.id.my_order_detail_list, "field 'my_order_detail_list'", RecyclerView.class);
    target.control_one = Utils.findRequiredViewAsType(source, R.id.control_one, "field 'control_one'", TextView.class);
    target.control_two = Utils.findRequiredViewAsType(source, R.id.control_two, "field 'control_two'", TextView.class);
    target.control_three = Utils.findRequiredViewAsType(source, R.id.control_three, "field 'control_three'", TextView.class);
  }

  /**
   * Nulls every field so the holder stops referencing the views. target is cleared first, so a
   * second call finds null and throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.tv_total_price = null;
    target.tv_actually_paid = null;
    target.order_status = null;
    target.ll_order_details = null;
    target.my_order_detail_list = null;
    target.control_one = null;
    target.control_two = null;
    target.control_three = null;
  }
}
