/*
 * Wires StoreCategoriesGoodsActivity's title, refresh layout and recycler view fields to views in
 * its layout, and clears them again in unbind.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.itemlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreCategoriesGoodsActivity_ViewBinding implements Unbinder {
  private StoreCategoriesGoodsActivity target;

  public StoreCategoriesGoodsActivity_ViewBinding(StoreCategoriesGoodsActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public StoreCategoriesGoodsActivity_ViewBinding(StoreCategoriesGoodsActivity target,
      View source) {
    this.target = target;

    // The title id comes from the library module's R and the other two from the app's own R; a
    // missing view or a wrong type makes the lookup throw.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.smart_refresh_layout_re, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.recycler_view_recommended_goods, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreCategoriesGoodsActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
