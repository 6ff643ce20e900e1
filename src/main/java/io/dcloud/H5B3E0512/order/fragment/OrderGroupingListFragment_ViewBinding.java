/*
 * Binds OrderGroupingListFragment's four view fields to views found by id in the inflated layout,
 * and clears them on unbind. The constructor keeps the target so that unbind can null the same
 * fields later.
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

public class OrderGroupingListFragment_ViewBinding implements Unbinder {
  private OrderGroupingListFragment target;

  @UiThread
  public OrderGroupingListFragment_ViewBinding(OrderGroupingListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain all four ids.
    target.lv_orderlist_context = Utils.findRequiredViewAsType(source, R.id.lv_orderlist_context, "field 'lv_orderlist_context'", ListView.class);
    target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGroupingListFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.lv_orderlist_context = null;
    target.rl_nogoods = null;
    target.mEmptyTv = null;
    target.mSmartRefreshLayout = null;
  }
}
