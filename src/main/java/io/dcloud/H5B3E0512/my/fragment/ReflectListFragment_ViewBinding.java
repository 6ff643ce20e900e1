/*
 * Wires the three views of ReflectListFragment's layout into its fields when built from a root
 * view, and clears them again on unbind. Each lookup is required, so a missing id or a view of
 * another type fails at binding time instead of leaving a null field.
 */
package io.dcloud.H5B3E0512.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class ReflectListFragment_ViewBinding implements Unbinder {
  private ReflectListFragment target;

  public ReflectListFragment_ViewBinding(ReflectListFragment target, View source) {
    this.target = target;

    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rclv_mycommission_context = Utils.findRequiredViewAsType(source, R.id.rclv_mycommission_context, "field 'rclv_mycommission_context'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReflectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.mRlNodata = null;
    target.mRefreshLayout = null;
    target.rclv_mycommission_context = null;
  }
}
