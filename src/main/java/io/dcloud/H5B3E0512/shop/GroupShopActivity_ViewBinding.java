/*
 * Looks up the group-buy list, its refresh layout and the no-data view by id and assigns them to
 * GroupShopActivity's fields, then clears them again on unbind. The one-argument constructor
 * searches the activity's decor view, and unbind may run only once.
 */
package io.dcloud.H5B3E0512.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class GroupShopActivity_ViewBinding implements Unbinder {
  private GroupShopActivity target;

  public GroupShopActivity_ViewBinding(GroupShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupShopActivity_ViewBinding(GroupShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout change
    // shows up as soon as the activity binds.
    target.lv_groupshop_context = Utils.findRequiredViewAsType(source, R.id.lv_groupshop_context, "field 'lv_groupshop_context'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupShopActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_groupshop_context = null;
    target.refreshLayout = null;
    target.rl_nodata = null;
  }
}
