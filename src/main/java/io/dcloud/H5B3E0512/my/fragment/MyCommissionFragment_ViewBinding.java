/*
 * Connects MyCommissionFragment's three view fields to views in its inflated layout and clears
 * them later. The constructor looks up each view by id with a required, typed lookup, and unbind
 * nulls the same fields and drops the target.
 */
package io.dcloud.H5B3E0512.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class MyCommissionFragment_ViewBinding implements Unbinder {
  private MyCommissionFragment target;

  @UiThread
  public MyCommissionFragment_ViewBinding(MyCommissionFragment target, View source) {
    this.target = target;

    // If a view is missing from the layout or has another type, the lookup throws and names the
    // field in its message.
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rclv_mycommission_context = Utils.findRequiredViewAsType(source, R.id.rclv_mycommission_context, "field 'rclv_mycommission_context'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionFragment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNodata = null;
    target.mRefreshLayout = null;
    target.rclv_mycommission_context = null;
  }
}
