/*
 * Connects HomeFragment's fields to views in its layout and routes five clickable views to
 * onViewClicked. The constructor resolves each required view by id and casts it to the field's
 * type. categoryLayout and look_more are stored in fields and also get listeners, while search_tv,
 * message_layout and tong_zhi get listeners only. Every listener passes the clicked view to
 * onViewClicked, which has to tell them apart by id. unbind nulls every field, detaches the five
 * listeners and marks the binding cleared.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.widget.NavigationLayout;
import io.dcloud.H5B3E0512.widget.CompatToolbar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws.
   */
  private HomeFragment target;

  /**
   * These five views are kept only so unbind can detach their listeners; the three listener-only
   * views have no other reference here.
   */
  private View categoryLayoutView;

  private View searchTvView;

  private View messageLayoutView;

  private View tongZhiView;

  private View lookMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused as a holder for each clickable view while its listener is attached.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, so
    // the layout must contain every id bound below.
    target.mCompatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_tool_bar, "field 'mCompatToolbar'", CompatToolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHandBannerBg = Utils.findRequiredViewAsType(source, R.id.hand_banner_bg, "field 'mHandBannerBg'", ImageView.class);
    // A view that is both a field and a click source is fetched first and then cast, so the same
    // View object is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.category_layout, "field 'categoryLayout' and method 'onViewClicked'");
    target.categoryLayout = Utils.castView(view, R.id.category_layout, "field 'categoryLayout'", RelativeLayout.class);
    categoryLayoutView = view;
    // Debounced so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.home_menu_layout = Utils.findRequiredViewAsType(source, R.id.home_menu_layout, "field 'home_menu_layout'", NavigationLayout.class);
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_Recycler_view, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.iv_promotional_pictures = Utils.findRequiredViewAsType(source, R.id.iv_promotional_pictures, "field 'iv_promotional_pictures'", ImageView.class);
    target.iv_capsule_pictures = Utils.findRequiredViewAsType(source, R.id.iv_capsule_pictures, "field 'iv_capsule_pictures'", ImageView.class);
    target.iv_bottom_banner = Utils.findRequiredViewAsType(source, R.id.iv_bottom_banner, "field 'iv_bottom_banner'", ImageView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mMessageNum'", TextView.class);
    target.ll_fenlei = Utils.findRequiredViewAsType(source, R.id.ll_fenlei, "field 'll_fenlei'", LinearLayout.class);
    target.ll_fd_fenlei = Utils.findRequiredViewAsType(source, R.id.ll_fd_fenlei, "field 'll_fd_fenlei'", LinearLayout.class);
    target.marquee_view = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marquee_view'", ViewFlipper.class);
    target.gm_marquee_view = Utils.findRequiredViewAsType(source, R.id.gm_marquee_view, "field 'gm_marquee_view'", ViewFlipper.class);
    // look_more is bound the same way as category_layout: field, kept reference and listener.
    view = Utils.findRequiredView(source, R.id.look_more, "field 'look_more' and method 'onViewClicked'");
    target.look_more = Utils.castView(view, R.id.look_more, "field 'look_more'", TextView.class);
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rx_pic = Utils.findRequiredViewAsType(source, R.id.rx_pic, "field 'rx_pic'", ImageView.class);
    // The field name and the layout id differ here, so renaming either one must keep this pairing.
    target.recycler_view_rx = Utils.findRequiredViewAsType(source, R.id.rc_exchange_yd, "field 'recycler_view_rx'", RecyclerView.class);
    target.tab_recycler_view = Utils.findRequiredViewAsType(source, R.id.tab_recycler_view, "field 'tab_recycler_view'", RecyclerView.class);
    // The trailing underscore marks a separate id and field from tab_recycler_view.
    target.tab_recycler_view_ = Utils.findRequiredViewAsType(source, R.id.tab_recycler_view_, "field 'tab_recycler_view_'", RecyclerView.class);
    target.bottomViewpager = Utils.findRequiredViewAsType(source, R.id.bottom_viewpager, "field 'bottomViewpager'", ViewPager.class);
    target.rv_combine = Utils.findRequiredViewAsType(source, R.id.rv_combine, "field 'rv_combine'", RecyclerView.class);
    // search_tv has no field; the description only names the method, and it appears in the error
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_layout, "method 'onViewClicked'");
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tong_zhi is the last of the three listener-only views, all routed to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tong_zhi, "method 'onViewClicked'");
    tongZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment stops referring to the layout's views.
    target.mCompatToolbar = null;
    target.mNestedScrollView = null;
    target.mSmartRefreshLayout = null;
    target.mHandBannerBg = null;
    target.categoryLayout = null;
    target.mBanner = null;
    target.home_menu_layout = null;
    target.mMenuRecyclerView = null;
    target.iv_promotional_pictures = null;
    target.iv_capsule_pictures = null;
    target.iv_bottom_banner = null;
    target.mSearchLayout = null;
    target.mMessageNum = null;
    target.ll_fenlei = null;
    target.ll_fd_fenlei = null;
    target.marquee_view = null;
    target.gm_marquee_view = null;
    target.look_more = null;
    target.rx_pic = null;
    target.recycler_view_rx = null;
    target.tab_recycler_view = null;
    target.tab_recycler_view_ = null;
    target.bottomViewpager = null;
    target.rv_combine = null;

    // Each listener closes over target, so detaching them removes the views' hold on the fragment.
    categoryLayoutView.setOnClickListener(null);
    categoryLayoutView = null;
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    tongZhiView.setOnClickListener(null);
    tongZhiView = null;
  }
}
