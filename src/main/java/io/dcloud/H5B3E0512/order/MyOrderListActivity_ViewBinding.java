/*
 * Connects the tab layouts, tab labels and ViewPager of a MyOrderListActivity to its fields by
 * resource id under a root view. It attaches no listeners, because the activity sets its own in
 * initView. The one-argument constructor uses the window's decor view as the root. unbind nulls
 * every field it set and can run once. A second call throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields. It is null once unbind has run.
   */
  private MyOrderListActivity target;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Searches the whole window, so setContentView must come before the binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, makes it throw. The
    // quoted string names the field in that error.
    target.ll_order_type_all = Utils.findRequiredViewAsType(source, R.id.ll_order_type_all, "field 'll_order_type_all'", LinearLayout.class);
    target.ll_order_type_pending_payment = Utils.findRequiredViewAsType(source, R.id.ll_order_type_pending_payment, "field 'll_order_type_pending_payment'", LinearLayout.class);
    target.ll_order_type_to_be_received = Utils.findRequiredViewAsType(source, R.id.ll_order_type_to_be_received, "field 'll_order_type_to_be_received'", LinearLayout.class);
    target.ll_order_type_success = Utils.findRequiredViewAsType(source, R.id.ll_order_type_success, "field 'll_order_type_success'", LinearLayout.class);
    target.ll_order_type_cancel = Utils.findRequiredViewAsType(source, R.id.ll_order_type_cancel, "field 'll_order_type_cancel'", LinearLayout.class);
    target.tv_order_type_all = Utils.findRequiredViewAsType(source, R.id.tv_order_type_all, "field 'tv_order_type_all'", TextView.class);
    target.tv_order_type_pending_payment = Utils.findRequiredViewAsType(source, R.id.tv_order_type_pending_payment, "field 'tv_order_type_pending_payment'", TextView.class);
    target.tv_order_type_to_be_received = Utils.findRequiredViewAsType(source, R.id.tv_order_type_to_be_received, "field 'tv_order_type_to_be_received'", TextView.class);
    target.tv_order_type_success = Utils.findRequiredViewAsType(source, R.id.tv_order_type_success, "field 'tv_order_type_success'", TextView.class);
    target.tv_order_type_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_type_cancel, "field 'tv_order_type_cancel'", TextView.class);
    // The layout id main_viewpager_order differs from the field name main_viewpager, so renaming
    // either one must keep this mapping.
    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager_order, "field 'main_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled first, so a repeated unbind fails the null check.
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, since this binding added no listeners. The listeners set by
    // initView stay on the views.
    target.ll_order_type_all = null;
    target.ll_order_type_pending_payment = null;
    target.ll_order_type_to_be_received = null;
    target.ll_order_type_success = null;
    target.ll_order_type_cancel = null;
    target.tv_order_type_all = null;
    target.tv_order_type_pending_payment = null;
    target.tv_order_type_to_be_received = null;
    target.tv_order_type_success = null;
    target.tv_order_type_cancel = null;
    target.main_viewpager = null;
  }
}
