/*
 * Binds AfterSalesServiceActivity's refresh layout, order list and empty-list placeholder to its
 * fields, using the window's decor view as the root when built from the activity alone, and clears
 * them on unbind.
 */
package io.dcloud.H5B3E0512.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class AfterSalesServiceActivity_ViewBinding implements Unbinder {
  private AfterSalesServiceActivity target;

  public AfterSalesServiceActivity_ViewBinding(AfterSalesServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSalesServiceActivity_ViewBinding(AfterSalesServiceActivity target, View source) {
    this.target = target;

    // Each view is required and type-checked, so a layout without one of these ids fails here
    // rather than later with a null field.
    target.after_sales_smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.after_sales_smart_refresh_layout, "field 'after_sales_smart_refresh_layout'", SmartRefreshLayout.class);
    target.lv_after_sales_order_list = Utils.findRequiredViewAsType(source, R.id.lv_after_sales_order_list, "field 'lv_after_sales_order_list'", RecyclerView.class);
    target.rl_null_list = Utils.findRequiredViewAsType(source, R.id.rl_null_list, "field 'rl_null_list'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AfterSalesServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.after_sales_smart_refresh_layout = null;
    target.lv_after_sales_order_list = null;
    target.rl_null_list = null;
  }
}
