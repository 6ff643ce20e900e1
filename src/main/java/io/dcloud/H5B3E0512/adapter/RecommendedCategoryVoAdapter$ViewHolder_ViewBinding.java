/*
 * Connects a recommended-category cell's title text and thumbnail image to its holder's fields,
 * and clears them on unbind. The image field is looked up under the id
 * tv_recommended_category_price and must be an ImageView there, or binding throws. unbind may run
 * only once.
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

public class RecommendedCategoryVoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedCategoryVoAdapter.ViewHolder target;

  @UiThread
  public RecommendedCategoryVoAdapter$ViewHolder_ViewBinding(
      RecommendedCategoryVoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_title, "field 'tv_name'", TextView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.tv_recommended_category_price, "field 'iv_thumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedCategoryVoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.tv_name = null;
    target.iv_thumb = null;
  }
}
