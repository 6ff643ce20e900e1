/*
 * Connects a MainUserFragment to the views of its inflated layout, and later disconnects them. The
 * constructor looks up each required view by id in source, stores typed references in the
 * fragment's fields, and gives fourteen views a debounced click listener. Each of those listeners
 * forwards to the fragment's single onViewClicked(View), which has to tell the views apart by id.
 * The fourteen views are also kept in this object's own fields, because unbind needs them to
 * detach the listeners after it has cleared the fragment's fields. Binding runs on the UI thread
 * after the layout is inflated, and unbind may be called only once.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.nex3z.flowlayout.FlowLayout;
import io.dcloud.H5B3E0512.R;

public class MainUserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MainUserFragment target;

  /**
   * Each of these fourteen holds a view that got a click listener, including the three that are
   * also copied into fragment fields, so unbind can remove the listener without going through the
   * fragment.
   */
  private View settingImageView;
  private View settingImgView;
  private View userHeadImageView;
  private View mallPartnerLayoutView;
  private View examineTvView;
  private View myShareLayoutView;
  private View integralTvView;
  private View everydaySignLayoutView;
  private View examineLayoutView;
  private View collectLayoutView;
  private View attentionLayoutView;
  private View footprintLayoutView;
  private View discountCouponLayoutView;
  private View examineAllOrderView;

  /**
   * source is the root of the inflated layout; every id below must exist under it, or
   * findRequiredView throws with the quoted description naming the field or method that needed it,
   * so a layout change that drops one of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public MainUserFragment_ViewBinding(final MainUserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_image, "field 'setting_image' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the given description on a
    // mismatch, so the widget type in the layout must match the fragment's field type.
    target.setting_image = Utils.castView(view, R.id.setting_image, "field 'setting_image'", TextView.class);
    settingImageView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a fast double tap calls onViewClicked only once; the clicked view p0 is
    // passed on so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_img gets a listener but no fragment field; it is reachable only through
    // settingImgView.
    view = Utils.findRequiredView(source, R.id.setting_img, "method 'onViewClicked'");
    settingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is both a fragment field and a click source, and it is cast to
    // RoundedImageView, so the layout must use that widget at this id.
    view = Utils.findRequiredView(source, R.id.user_head_image, "field 'mUserHeadImage' and method 'onViewClicked'");
    target.mUserHeadImage = Utils.castView(view, R.id.user_head_image, "field 'mUserHeadImage'", RoundedImageView.class);
    userHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_partner_layout, "method 'onViewClicked'");
    mallPartnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_tv, "method 'onViewClicked'");
    examineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_layout, "method 'onViewClicked'");
    myShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The integral text is likewise a field and a click source that shares onViewClicked with all
    // the others.
    view = Utils.findRequiredView(source, R.id.integral_tv, "field 'mIntegralTv' and method 'onViewClicked'");
    target.mIntegralTv = Utils.castView(view, R.id.integral_tv, "field 'mIntegralTv'", TextView.class);
    integralTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.everyday_sign_layout, "method 'onViewClicked'");
    everydaySignLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_layout, "method 'onViewClicked'");
    examineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_layout, "method 'onViewClicked'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_layout, "method 'onViewClicked'");
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footprint_layout, "method 'onViewClicked'");
    footprintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_coupon_layout, "method 'onViewClicked'");
    discountCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_all_order, "method 'onViewClicked'");
    examineAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only stored in the fragment: findRequiredViewAsType combines the
    // lookup and the type check, and none of these views gets a listener, so unbind only nulls
    // them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mheadBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'mheadBg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mVipImage = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'mVipImage'", ImageView.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", TextView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'mAttentionTv'", TextView.class);
    target.mFootprintTv = Utils.findRequiredViewAsType(source, R.id.footprint_tv, "field 'mFootprintTv'", TextView.class);
    target.mDiscountCouponTv = Utils.findRequiredViewAsType(source, R.id.discount_coupon_tv, "field 'mDiscountCouponTv'", TextView.class);
    // The flow layouts and the banner are third-party widget classes; the layout has to declare
    // exactly these types at these ids, or binding fails here.
    target.mOrderFlowLayout = Utils.findRequiredViewAsType(source, R.id.order_flowLayout, "field 'mOrderFlowLayout'", FlowLayout.class);
    target.mOrderBanner = Utils.findRequiredViewAsType(source, R.id.order_banner, "field 'mOrderBanner'", Banner.class);
    target.mOrderBannerCard = Utils.findRequiredViewAsType(source, R.id.order_banner_card, "field 'mOrderBannerCard'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_dhhl = Utils.findRequiredViewAsType(source, R.id.tv_dhhl, "field 'tv_dhhl'", TextView.class);
    target.tv_mrqd = Utils.findRequiredViewAsType(source, R.id.tv_mrqd, "field 'tv_mrqd'", TextView.class);
    target.tv_fxewm = Utils.findRequiredViewAsType(source, R.id.tv_fxewm, "field 'tv_fxewm'", TextView.class);
    target.mToolsFlowLayout = Utils.findRequiredViewAsType(source, R.id.tools_flowLayout, "field 'mToolsFlowLayout'", FlowLayout.class);
  }

  /**
   * Drops every reference this binding created, so that the fragment no longer holds these views
   * once its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainUserFragment target = this.target;
    // target is read and cleared before anything else, so a second call finds it null and throws;
    // callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fragment fields set by the constructor are nulled here, including the three
    // click views, whose listeners are removed below through this object's own references.
    target.setting_image = null;
    target.mTitle = null;
    target.mTitleLayout = null;
    target.mNestedScrollView = null;
    target.mUserHeadImage = null;
    target.mheadBg = null;
    target.mUserName = null;
    target.mVipImage = null;
    target.mVipLevel = null;
    target.mIntegralTv = null;
    target.mCollectTv = null;
    target.mAttentionTv = null;
    target.mFootprintTv = null;
    target.mDiscountCouponTv = null;
    target.mOrderFlowLayout = null;
    target.mOrderBanner = null;
    target.mOrderBannerCard = null;
    target.mRecyclerView = null;
    target.tv_dhhl = null;
    target.tv_mrqd = null;
    target.tv_fxewm = null;
    target.mToolsFlowLayout = null;

    // Each click view loses its listener before its reference is dropped, so a view that outlives
    // the binding cannot call back into the fragment.
    settingImageView.setOnClickListener(null);
    settingImageView = null;
    settingImgView.setOnClickListener(null);
    settingImgView = null;
    userHeadImageView.setOnClickListener(null);
    userHeadImageView = null;
    mallPartnerLayoutView.setOnClickListener(null);
    mallPartnerLayoutView = null;
    examineTvView.setOnClickListener(null);
    examineTvView = null;
    myShareLayoutView.setOnClickListener(null);
    myShareLayoutView = null;
    integralTvView.setOnClickListener(null);
    integralTvView = null;
    everydaySignLayoutView.setOnClickListener(null);
    everydaySignLayoutView = null;
    examineLayoutView.setOnClickListener(null);
    examineLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    footprintLayoutView.setOnClickListener(null);
    footprintLayoutView = null;
    discountCouponLayoutView.setOnClickListener(null);
    discountCouponLayoutView = null;
    examineAllOrderView.setOnClickListener(null);
    examineAllOrderView = null;
  }
}
