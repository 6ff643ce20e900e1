/*
 * Binds the title, refresh layout and recycler view of RecommendedGoodsActivity from a root view,
 * and clears them on unbind. The title's id comes from the itemlib library's R class, while the
 * other two come from the app's own R. A missing id or a wrong view type fails at bind time.
 */
package io.dcloud.H5B3E0512.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.itemlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendedGoodsActivity_ViewBinding implements Unbinder {
  private RecommendedGoodsActivity target;

  public RecommendedGoodsActivity_ViewBinding(RecommendedGoodsActivity target) {
    // The decor view is the root, so ButterKnife.bind(this) in the activity must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendedGoodsActivity_ViewBinding(RecommendedGoodsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.smart_refresh_layout_re, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.recycler_view_recommended_goods, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendedGoodsActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
