/*
 * Connects CommentOrderActivity's label view, header image, rating bar, text input and image grid
 * to its fields, and makes a tap on the post button call postData. unbind reverses this and can
 * run only once. The post button is not stored on the activity; only this binding keeps it, so its
 * listener can be cleared.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.example.mylib.View.gridView.ScrollViewGridView;

import io.dcloud.H5B3E0512.R;

/*
   评论写界面
 */
public class CommentOrderActivity_ViewBinding implements Unbinder {
  private CommentOrderActivity target;

  private View tvCommentorderPostView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public CommentOrderActivity_ViewBinding(CommentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentOrderActivity_ViewBinding(final CommentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.iv_commentorder_headimg = Utils.findRequiredViewAsType(source, R.id.iv_commentorder_headimg, "field 'iv_commentorder_headimg'", ImageView.class);
    target.rabar_commentorder_star = Utils.findRequiredViewAsType(source, R.id.rabar_commentorder_star, "field 'rabar_commentorder_star'", RatingBar.class);
    target.et_commentorder_input = Utils.findRequiredViewAsType(source, R.id.et_commentorder_input, "field 'et_commentorder_input'", EditText.class);
    target.gv_commentorder_shopimg = Utils.findRequiredViewAsType(source, R.id.gv_commentorder_shopimg, "field 'gv_commentorder_shopimg'", ScrollViewGridView.class);
    // Only the method appears in the description because this view has no field on the activity. A
    // missing id makes construction throw.
    view = Utils.findRequiredView(source, R.id.tv_commentorder_post, "method 'postData'");
    tvCommentorderPostView = view;
    // Debouncing keeps a rapid double tap from calling postData twice, which would send the review
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postData();
      }
    });
  }

  @Override
  public void unbind() {
    CommentOrderActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labels = null;
    target.iv_commentorder_headimg = null;
    target.rabar_commentorder_star = null;
    target.et_commentorder_input = null;
    target.gv_commentorder_shopimg = null;

    // Removing the listener drops its reference to the activity.
    tvCommentorderPostView.setOnClickListener(null);
    tvCommentorderPostView = null;
  }
}
