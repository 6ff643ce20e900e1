/*
 * Binds the single image view of one comment-image cell to the holder's iv_comment_img field, and
 * clears it on unbind. Calling unbind twice throws. A missing id or a view that is not an
 * ImageView fails when the holder is bound.
 */
package io.dcloud.H5B3E0512.goods.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class CommentsStaggeredAdapter$StringAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private CommentsStaggeredAdapter.StringAdapter.ImgViewHolder target;

  public CommentsStaggeredAdapter$StringAdapter$ImgViewHolder_ViewBinding(
      CommentsStaggeredAdapter.StringAdapter.ImgViewHolder target, View source) {
    this.target = target;

    target.iv_comment_img = Utils.findRequiredViewAsType(source, R.id.iv_comment_img, "field 'iv_comment_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentsStaggeredAdapter.StringAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_img = null;
  }
}
