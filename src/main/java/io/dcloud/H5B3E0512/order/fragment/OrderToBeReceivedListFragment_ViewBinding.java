/*
 * Binds the order list fragment's list, empty-state panel, empty-state text and refresh layout by
 * id from the given root, and clears them again in unbind. The constructor throws if any of these
 * views is missing or has the wrong type.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class OrderToBeReceivedListFragment_ViewBinding implements Unbinder {
  private OrderToBeReceivedListFragment target;

  public OrderToBeReceivedListFragment_ViewBinding(OrderToBeReceivedListFragment target,
      View source) {
    this.target = target;

    target.lv_orderlist_context = Utils.findRequiredViewAsType(source, R.id.lv_orderlist_context, "field 'lv_orderlist_context'", ListView.class);
    target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderToBeReceivedListFragment target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_orderlist_context = null;
    target.rl_nogoods = null;
    target.mEmptyTv = null;
    target.mSmartRefreshLayout = null;
  }
}
