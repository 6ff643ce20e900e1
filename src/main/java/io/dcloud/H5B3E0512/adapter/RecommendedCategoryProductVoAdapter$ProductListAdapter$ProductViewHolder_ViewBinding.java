/*
 * Connects a ProductViewHolder to the views in its item layout. The constructor looks up the
 * picture ImageView and the tags TextView in the source view and stores them in the holder's
 * fields. unbind later sets those fields back to null, so the holder no longer refers to the
 * views.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class RecommendedCategoryProductVoAdapter$ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryProductVoAdapter.ProductListAdapter.ProductViewHolder target;

  @UiThread
  public RecommendedCategoryProductVoAdapter$ProductListAdapter$ProductViewHolder_ViewBinding(RecommendedCategoryProductVoAdapter.ProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.recommended_category_product, "field 'imageView'", ImageView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedCategoryProductVoAdapter.ProductListAdapter.ProductViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_tags = null;
  }
}
