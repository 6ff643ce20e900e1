/*
 * Binds three views of CrowdFundingActivity (a TabLayout, a RecyclerView and a RelativeLayout) by
 * resource id into the activity's fields, and clears them again in unbind. The one-argument
 * constructor searches under the window's decor view, and the two-argument one searches under any
 * given root.
 */
package io.dcloud.H5B3E0512.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class CrowdFundingActivity_ViewBinding implements Unbinder {
  private CrowdFundingActivity target;

  @UiThread
  public CrowdFundingActivity_ViewBinding(CrowdFundingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdFundingActivity_ViewBinding(CrowdFundingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.rclv_crowdfunding_list = Utils.findRequiredViewAsType(source, R.id.rclv_crowdfunding_list, "field 'rclv_crowdfunding_list'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdFundingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.rclv_crowdfunding_list = null;
    target.rl_nodata = null;
  }
}
