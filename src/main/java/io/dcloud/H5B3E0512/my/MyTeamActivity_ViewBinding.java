/*
 * Assigns MyTeamActivity's five view fields from their layout ids: the tab bar, the title text,
 * the list, the empty-state layout and the refresh layout. It nulls them again on unbind. The
 * one-argument constructor looks them up in the activity's decor view. Each lookup is required and
 * type-checked, so a missing id or a view of another type stops binding with an exception.
 */
package io.dcloud.H5B3E0512.my;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.tv_myteam_title = Utils.findRequiredViewAsType(source, R.id.tv_myteam_title, "field 'tv_myteam_title'", TextView.class);
    target.rclv_myteam_list = Utils.findRequiredViewAsType(source, R.id.rclv_myteam_list, "field 'rclv_myteam_list'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // The stored target is cleared before the fields, so calling unbind twice throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.tv_myteam_title = null;
    target.rclv_myteam_list = null;
    target.rl_nodata = null;
    target.refreshLayout = null;
  }
}
