/*
 * Fills the four view fields of RecommendedCategoryProductVoAdapter.ViewHolder (title text, nested
 * product RecyclerView, title row LinearLayout and subtitle text) by looking up each id in the row
 * view. unbind clears them again. The constructor is marked to run on the UI thread, and unbind
 * can be called only once because it nulls the stored target.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class RecommendedCategoryProductVoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryProductVoAdapter.ViewHolder target;

  @UiThread
  public RecommendedCategoryProductVoAdapter$ViewHolder_ViewBinding(RecommendedCategoryProductVoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent from source or the view
    // is not of the given class. The quoted field text is what that error names, so a layout
    // change that drops one of these ids breaks holder creation.
    target.tv_recommended_category_product_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_product_title, "field 'tv_recommended_category_product_title'", TextView.class);
    target.tv_recommended_category_product_list = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_product_list, "field 'tv_recommended_category_product_list'", RecyclerView.class);
    target.ll_recommended_category_product_title = Utils.findRequiredViewAsType(source, R.id.ll_recommended_category_product_title, "field 'll_recommended_category_product_title'", LinearLayout.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedCategoryProductVoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recommended_category_product_title = null;
    target.tv_recommended_category_product_list = null;
    target.ll_recommended_category_product_title = null;
    target.tv_subtitle = null;
  }
}
