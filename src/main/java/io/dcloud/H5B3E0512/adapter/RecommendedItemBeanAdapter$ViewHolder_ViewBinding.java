/*
 * Connects the seven views of one home goods card to its holder's fields: name, thumbnail, price,
 * sales count, label group, rating and the golden-beans marker. Each is found by id in the
 * inflated card and cast to the field's type, throwing if one is missing or of another type.
 * unbind clears all seven and throws if called again.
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
import io.dcloud.H5B3E0512.widget.LabelViewGroup;

public class RecommendedItemBeanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedItemBeanAdapter.ViewHolder target;

  @UiThread
  public RecommendedItemBeanAdapter$ViewHolder_ViewBinding(RecommendedItemBeanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tv_name'", TextView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'iv_thumb'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tv_price'", TextView.class);
    target.tv_total_sale = Utils.findRequiredViewAsType(source, R.id.total_sale_tv, "field 'tv_total_sale'", TextView.class);
    // The label group is a custom LabelViewGroup, so the card layout must declare that class under
    // this id.
    target.labels_view_home = Utils.findRequiredViewAsType(source, R.id.labels_view_home, "field 'labels_view_home'", LabelViewGroup.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.tv_golden_beans = Utils.findRequiredViewAsType(source, R.id.tv_golden_beans, "field 'tv_golden_beans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedItemBeanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any second unbind.
    this.target = null;

    target.tv_name = null;
    target.iv_thumb = null;
    target.tv_price = null;
    target.tv_total_sale = null;
    target.labels_view_home = null;
    target.comment_tv = null;
    target.tv_golden_beans = null;
  }
}
