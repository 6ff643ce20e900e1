/*
 * Binds the bottom adapter's product holder to its single picture view. The constructor finds the
 * ImageView by id in the source view and stores it in the holder. unbind nulls the field and the
 * stored target, so the binding cannot be used again.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class RecommendedCategoryProductVoBottomAdapter$ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryProductVoBottomAdapter.ProductListAdapter.ProductViewHolder target;

  @UiThread
  public RecommendedCategoryProductVoBottomAdapter$ProductListAdapter$ProductViewHolder_ViewBinding(RecommendedCategoryProductVoBottomAdapter.ProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.recommended_category_product_picture, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendedCategoryProductVoBottomAdapter.ProductListAdapter.ProductViewHolder target = this.target;
    // Because target is cleared right after this check, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
