/*
 * Assigns GoodsStaggerActivity's refresh layout, grid and empty view from the inflated layout and
 * nulls them in unbind. The one-argument constructor looks up the window's decor view, so
 * setContentView must already have run. Each lookup throws when its view is missing or has the
 * wrong type.
 */
package io.dcloud.H5B3E0512.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class GoodsStaggerActivity_ViewBinding implements Unbinder {
  private GoodsStaggerActivity target;

  @UiThread
  public GoodsStaggerActivity_ViewBinding(GoodsStaggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsStaggerActivity_ViewBinding(GoodsStaggerActivity target, View source) {
    this.target = target;

    // These are the same three ids that GoodsSignActivity's binding requires, so both layouts must
    // define them.
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.srl_goods_stagger, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.rv_goods_stagger_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_stagger_list, "field 'rv_goods_stagger_list'", RecyclerView.class);
    target.no_data_for_category = Utils.findRequiredViewAsType(source, R.id.no_data_for_category, "field 'no_data_for_category'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsStaggerActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.smart_refresh_layout = null;
    target.rv_goods_stagger_list = null;
    target.no_data_for_category = null;
  }
}
