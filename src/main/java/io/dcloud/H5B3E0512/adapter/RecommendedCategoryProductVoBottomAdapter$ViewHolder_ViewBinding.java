/*
 * Fills the four view fields of RecommendedCategoryProductVoBottomAdapter.ViewHolder from a row
 * view, and unbind clears them again; unbind may run only once. The lookups use the bottom
 * layout's ids, so the title and title-row fields are bound to ids whose names differ from the
 * field names, while the list and tags fields match their ids.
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

public class RecommendedCategoryProductVoBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryProductVoBottomAdapter.ViewHolder target;

  @UiThread
  public RecommendedCategoryProductVoBottomAdapter$ViewHolder_ViewBinding(RecommendedCategoryProductVoBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The title field is filled from the bottom title id. The quoted field name is what
    // findRequiredViewAsType reports if that view is missing or of the wrong class, which makes
    // holder creation fail.
    target.tv_recommended_category_product_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_product_bottom_title, "field 'tv_recommended_category_product_title'", TextView.class);
    target.tv_recommended_category_product_bottom_list = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_product_bottom_list, "field 'tv_recommended_category_product_bottom_list'", RecyclerView.class);
    target.ll_recommended_category_product_title = Utils.findRequiredViewAsType(source, R.id.ll_recommended_category_product_bottom_title, "field 'll_recommended_category_product_title'", LinearLayout.class);
    target.tv_category_product_tags = Utils.findRequiredViewAsType(source, R.id.tv_category_product_tags, "field 'tv_category_product_tags'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedCategoryProductVoBottomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recommended_category_product_title = null;
    target.tv_recommended_category_product_bottom_list = null;
    target.ll_recommended_category_product_title = null;
    target.tv_category_product_tags = null;
  }
}
