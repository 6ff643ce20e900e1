/*
 * Connects a GoodsAdapter.ViewHolder to the six views of a goods row. The constructor finds each
 * view by id in source and assigns it to the matching holder field. unbind nulls all six fields
 * and clears target, so any later unbind call throws.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.widget.LabelViewGroup;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tv_name'", TextView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'iv_thumb'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tv_price'", TextView.class);
    target.tv_total_sale = Utils.findRequiredViewAsType(source, R.id.total_sale_tv, "field 'tv_total_sale'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // The field labels_view is looked up by the id labels_view_home, and thumb, name, price and
    // sale fields also use ids named differently from them.
    target.labels_view = Utils.findRequiredViewAsType(source, R.id.labels_view_home, "field 'labels_view'", LabelViewGroup.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_thumb = null;
    target.tv_price = null;
    target.tv_total_sale = null;
    target.comment_tv = null;
    target.labels_view = null;
  }
}
