/*
 * Connects the seven view fields of a comment row to the views in the inflated comment_item layout
 * and nulls them all on unbind. ButterKnife creates it from the ViewHolder constructor, which
 * relies on these fields being set before it configures the image grid.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class UserCommentsVoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCommentsVoAdapter.ViewHolder target;

  public UserCommentsVoAdapter$ViewHolder_ViewBinding(UserCommentsVoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. Any id missing from comment_item, or a view of the wrong type,
    // makes ButterKnife throw while the holder is being constructed.
    target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
    target.item_iv_comment_head_img = Utils.findRequiredViewAsType(source, R.id.item_iv_comment_head_img, "field 'item_iv_comment_head_img'", ImageView.class);
    target.rb_comment_star = Utils.findRequiredViewAsType(source, R.id.rb_comment_star, "field 'rb_comment_star'", RatingBar.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // The image grid is assigned here, and the ViewHolder constructor can only set its layout
    // manager and adapter after this has run.
    target.fv_comment_images = Utils.findRequiredViewAsType(source, R.id.fv_comment_images, "field 'fv_comment_images'", RecyclerView.class);
    target.tv_item_spec = Utils.findRequiredViewAsType(source, R.id.tv_item_spec, "field 'tv_item_spec'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCommentsVoAdapter.ViewHolder target = this.target;
    // Once target is nulled, a repeated unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_name = null;
    target.item_iv_comment_head_img = null;
    target.rb_comment_star = null;
    target.tv_comment = null;
    target.fv_comment_images = null;
    target.tv_item_spec = null;
    target.tv_date = null;
  }
}
