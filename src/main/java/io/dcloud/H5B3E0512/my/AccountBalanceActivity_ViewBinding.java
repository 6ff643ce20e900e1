/*
 * Connects AccountBalanceActivity's view fields to the views in its layout, using ButterKnife's
 * binding pattern. The constructor looks up each view by id and stores it in the activity's
 * fields. unbind sets those fields back to null and can be called only once.
 */
package io.dcloud.H5B3E0512.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    // Uses the window's decor view as the root to search, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.tv_accountbalance_yue = Utils.findRequiredViewAsType(source, R.id.tv_accountbalance_yue, "field 'tv_accountbalance_yue'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.rclv_accountbalance_list = Utils.findRequiredViewAsType(source, R.id.rclv_accountbalance_list, "field 'rclv_accountbalance_list'", RecyclerView.class);
    // The layout id here is refreshLayout, which differs from the field name mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_accountbalance_yue = null;
    target.rl_nodata = null;
    target.mTabLayout = null;
    target.rclv_accountbalance_list = null;
    target.mRefreshLayout = null;
  }
}
