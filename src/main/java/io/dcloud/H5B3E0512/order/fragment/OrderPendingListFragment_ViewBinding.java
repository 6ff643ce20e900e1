/*
 * Binds OrderPendingListFragment's four view fields to views found by id in the inflated layout,
 * and nulls them on unbind. The constructor keeps the target so that unbind can clear exactly
 * those fields.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class OrderPendingListFragment_ViewBinding implements Unbinder {
  private OrderPendingListFragment target;

  @UiThread
  public OrderPendingListFragment_ViewBinding(OrderPendingListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so the shared layout
    // must provide all four.
    target.lv_orderlist_context = Utils.findRequiredViewAsType(source, R.id.lv_orderlist_context, "field 'lv_orderlist_context'", ListView.class);
    target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPendingListFragment target = this.target;
    // A repeat unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the fragment object lives on.
    target.lv_orderlist_context = null;
    target.rl_nogoods = null;
    target.mEmptyTv = null;
    target.mSmartRefreshLayout = null;
  }
}
