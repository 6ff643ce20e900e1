/*
 * Connects the order list fragment's four view fields to the widgets in its inflated layout and
 * later clears them. The constructor looks up each widget by id and casts it, and fails at once if
 * a widget is missing or of another type. unbind drops the fragment reference and nulls the
 * fields, and a second unbind throws IllegalStateException.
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

public class OrderAllListFragment_ViewBinding implements Unbinder {
  private OrderAllListFragment target;

  @UiThread
  public OrderAllListFragment_ViewBinding(OrderAllListFragment target, View source) {
    this.target = target;

    target.lv_orderlist_context = Utils.findRequiredViewAsType(source, R.id.lv_orderlist_context, "field 'lv_orderlist_context'", ListView.class);
    target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllListFragment target = this.target;
    // The target is cleared just after this check, so a repeated unbind fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_orderlist_context = null;
    target.rl_nogoods = null;
    target.mEmptyTv = null;
    target.mSmartRefreshLayout = null;
  }
}
