/*
 * Connects the four views of one top-list category row to its holder's fields: the title text, the
 * nested product list, the title layout and the subtitle text. Each lookup is by id in the
 * inflated row, and fails if the view is missing or of another type. unbind undoes the binding and
 * can run only once.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class RecommendedCategoryProductVoTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryProductVoTopAdapter.ViewHolder target;

  @UiThread
  public RecommendedCategoryProductVoTopAdapter$ViewHolder_ViewBinding(
      RecommendedCategoryProductVoTopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_recommended_category_product_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_top_product_title, "field 'tv_recommended_category_product_title'", TextView.class);
    // This is the nested list that the outer adapter fills with a fresh product adapter on each
    // bind.
    target.tv_recommended_category_product_list = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_top_product_list, "field 'tv_recommended_category_product_list'", RecyclerView.class);
    target.ll_recommended_category_product_title = Utils.findRequiredViewAsType(source, R.id.ll_recommended_category_top_product_title, "field 'll_recommended_category_product_title'", LinearLayout.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_top_subtitle, "field 'tv_subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedCategoryProductVoTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.tv_recommended_category_product_title = null;
    target.tv_recommended_category_product_list = null;
    target.ll_recommended_category_product_title = null;
    target.tv_subtitle = null;
  }
}
