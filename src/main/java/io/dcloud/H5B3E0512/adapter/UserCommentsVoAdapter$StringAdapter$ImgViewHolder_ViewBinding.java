/*
 * Finds the single image view of one comment-image cell, stores it in ImgViewHolder, and nulls it
 * again when unbind is called.
 */
package io.dcloud.H5B3E0512.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class UserCommentsVoAdapter$StringAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private UserCommentsVoAdapter.StringAdapter.ImgViewHolder target;

  public UserCommentsVoAdapter$StringAdapter$ImgViewHolder_ViewBinding(UserCommentsVoAdapter.StringAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // This lookup is required, so inflating imageview_flow without iv_comment_img, or with a
    // non-ImageView under that id, throws immediately.
    target.iv_comment_img = Utils.findRequiredViewAsType(source, R.id.iv_comment_img, "field 'iv_comment_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCommentsVoAdapter.StringAdapter.ImgViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_img = null;
  }
}
