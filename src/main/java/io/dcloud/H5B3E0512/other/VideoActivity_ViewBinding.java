/*
 * Finds each view the activity's annotated fields name inside a root view, assigns them to the
 * activity, and wires the buy button to onViewClicked. unbind undoes this by nulling the fields
 * and the listener. A second unbind throws, because target is already null.
 */
package io.dcloud.H5B3E0512.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;

import io.dcloud.H5B3E0512.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the buy button.
   */
  private View view7f090339;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the activity window's decor view as the root, so every view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", RoundedImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsSales = Utils.findRequiredViewAsType(source, R.id.goods_sales, "field 'mGoodsSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promptly_buy, "method 'onViewClicked'");
    view7f090339 = view;
    // A debouncing listener drops clicks that arrive right after an earlier one, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.mGoodsImage = null;
    target.mGoodsTitle = null;
    target.mFlowLayout = null;
    target.mGoodsPrice = null;
    target.mGoodsSales = null;

    view7f090339.setOnClickListener(null);
    view7f090339 = null;
  }
}
