/*
 * Connects one product cell's image and price views to its holder's fields, and disconnects them
 * again. The constructor finds each view by id inside the inflated cell and casts it to the
 * field's type, throwing if a view is absent. It runs from the holder's own ButterKnife.bind call.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class RecommendedCategoryProductVoTopAdapter$ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryProductVoTopAdapter.ProductListAdapter.ProductViewHolder target;

  @UiThread
  public RecommendedCategoryProductVoTopAdapter$ProductListAdapter$ProductViewHolder_ViewBinding(
      RecommendedCategoryProductVoTopAdapter.ProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.recommended_category_product_top, "field 'imageView'", ImageView.class);
    target.recommended_category_product_price = Utils.findRequiredViewAsType(source, R.id.recommended_category_product_price_top, "field 'recommended_category_product_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedCategoryProductVoTopAdapter.ProductListAdapter.ProductViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.recommended_category_product_price = null;
  }
}
