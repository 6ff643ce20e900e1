/*
 * Connects GoodsStoreActivity's four view fields to their views in the layout and clears them
 * again. The one-argument constructor searches the activity's window decor view. Each lookup is
 * required, so a layout without one of these ids fails at binding time.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class GoodsStoreActivity_ViewBinding implements Unbinder {
  private GoodsStoreActivity target;

  public GoodsStoreActivity_ViewBinding(GoodsStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsStoreActivity_ViewBinding(GoodsStoreActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.srl_goods_stagger, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.rv_goods_stagger_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_stagger_list, "field 'rv_goods_stagger_list'", RecyclerView.class);
    target.no_data_for_category = Utils.findRequiredViewAsType(source, R.id.no_data_for_category, "field 'no_data_for_category'", RelativeLayout.class);
    target.iv_top_picture = Utils.findRequiredViewAsType(source, R.id.iv_top_picture, "field 'iv_top_picture'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsStoreActivity target = this.target;
    // A second unbind is rejected, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.smart_refresh_layout = null;
    target.rv_goods_stagger_list = null;
    target.no_data_for_category = null;
    target.iv_top_picture = null;
  }
}
