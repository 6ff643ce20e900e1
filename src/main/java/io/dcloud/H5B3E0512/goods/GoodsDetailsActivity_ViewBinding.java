/*
 * Binds the views of GoodsDetailsActivity to its fields with ButterKnife and wires click handlers
 * on fourteen views to the activity's methods. The two-argument constructor looks up each view
 * under a source root and casts it to the field's type. For clickable views it installs a
 * DebouncingOnClickListener that calls one target method, and it keeps each clickable view in a
 * view… field of this class. unbind reverses this: it nulls every bound field on the activity and
 * removes each stored listener. It may be called only once per binding.
 */
package io.dcloud.H5B3E0512.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.example.mylib.View.listview.ScollListView;
import com.example.mylib.View.scrollView.MyScrollView;
import com.ms.banner.Banner;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.widget.CompatToolbar;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets this to null and checks for null, so a second
   * unbind call is detected.
   */
  private GoodsDetailsActivity target;

  /**
   * Each view… field keeps a clickable view so that unbind can detach its listener. Five of these
   * views are also assigned to activity fields; the other nine are held only here.
   */
  private View view2131296862;

  private View view2131297317;

  private View view2131296868;

  private View view2131297226;

  private View view2131297425;

  private View view2131296872;

  private View view2131296873;

  private View view2131296874;

  private View view2131296870;

  private View view2131296765;

  private View view2131296762;

  private View view2131297426;

  private View view2131296867;

  private View view2131296866;

  /**
   * Uses the window's decor view as the search root. The activity's content view must therefore be
   * set first, or the required-view lookups throw.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source. The quoted description is used only in the exception message
   * thrown when a required view is missing or has the wrong type. Such a failure stops the
   * constructor partway, and the fields assigned before it stay set on target.
   */
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, so one lookup can be cast into a typed field
    // and also stored untyped for unbind.
    View view;
    target.ll_goodsdetails_tab = Utils.findRequiredViewAsType(source, R.id.ll_goodsdetails_tab, "field 'll_goodsdetails_tab'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_item_price_info = Utils.findRequiredViewAsType(source, R.id.ll_item_price_info, "field 'll_item_price_info'", LinearLayout.class);
    target.ll_spec_info = Utils.findRequiredViewAsType(source, R.id.ll_spec_info, "field 'll_spec_info'", LinearLayout.class);
    target.rl_goodsdetails_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_goodsdetails_toolbar, "field 'rl_goodsdetails_toolbar'", CompatToolbar.class);
    target.tv_goodsdetails_tabtest1 = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_tabtest1, "field 'tv_goodsdetails_tabtest1'", TextView.class);
    target.tv_goodsdetails_tabtest2 = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_tabtest2, "field 'tv_goodsdetails_tabtest2'", TextView.class);
    target.tv_goodsdetails_tabtest3 = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_tabtest3, "field 'tv_goodsdetails_tabtest3'", TextView.class);
    target.tv_goodsdetails_index1 = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_index1, "field 'tv_goodsdetails_index1'", TextView.class);
    target.tv_goodsdetails_index2 = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_index2, "field 'tv_goodsdetails_index2'", TextView.class);
    target.tv_goodsdetails_index3 = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_index3, "field 'tv_goodsdetails_index3'", TextView.class);
    // Uses findRequiredView and then castView, rather than findRequiredViewAsType, because this
    // view is needed both as a typed activity field and as the untyped listener holder.
    view = Utils.findRequiredView(source, R.id.ll_goods_details_recommend, "field 'll_goods_details_recommend' and method 'clickTab4'");
    target.ll_goods_details_recommend = Utils.castView(view, R.id.ll_goods_details_recommend, "field 'll_goods_details_recommend'", LinearLayout.class);
    view2131296862 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its re-enable is
    // posted back to the main thread, so a fast double tap calls clickTab4 once. Its enabled flag
    // is shared by all such listeners, so a tap on another bound view in that window is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target. The listener would keep
        // calling the activity even after unbind clears the field; removing the listener in unbind
        // is what stops those calls.
        target.clickTab4();
      }
    });
    target.tv_goods_details_recommend = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_recommend, "field 'tv_goods_details_recommend'", TextView.class);
    target.tv_goods_details_recommend_index = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_recommend_index, "field 'tv_goods_details_recommend_index'", TextView.class);
    target.sl_goodsdetails_context = Utils.findRequiredViewAsType(source, R.id.sl_goodsdetails_context, "field 'sl_goodsdetails_context'", MyScrollView.class);
    target.tv_goodsdetails_baobeixiangqi = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_baobeixiangqi, "field 'tv_goodsdetails_baobeixiangqi'", TextView.class);
    // Same field-plus-click pattern as the recommend tab; a tap calls guige.
    view = Utils.findRequiredView(source, R.id.stv_goodsdetails_guige, "field 'stv_goodsdetails_guige' and method 'guige'");
    target.stv_goodsdetails_guige = Utils.castView(view, R.id.stv_goodsdetails_guige, "field 'stv_goodsdetails_guige'", SuperTextView.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guige();
      }
    });
    target.banner_goodsdetails_top = Utils.findRequiredViewAsType(source, R.id.banner_goodsdetails_top, "field 'banner_goodsdetails_top'", Banner.class);
    target.ll_banner_parent = Utils.findRequiredViewAsType(source, R.id.ll_banner_parent, "field 'll_banner_parent'", LinearLayout.class);
    target.tv_goodsdetails_lingshoujia = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_lingshoujia, "field 'tv_goodsdetails_lingshoujia'", TextView.class);
    target.tv_goodsdetails_price = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_price, "field 'tv_goodsdetails_price'", TextView.class);
    target.tv_price_pre = Utils.findRequiredViewAsType(source, R.id.tv_price_pre, "field 'tv_price_pre'", TextView.class);
    // Field name mFreightTv and id freight_tv differ, so renaming either one needs the binding
    // line updated to match.
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'mFreightTv'", TextView.class);
    target.stv_goodsdetails_freight = Utils.findRequiredViewAsType(source, R.id.stv_goodsdetails_freight, "field 'stv_goodsdetails_freight'", SuperTextView.class);
    target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'original_price_tv'", TextView.class);
    target.tv_goodsdetails_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_xiaoliang, "field 'tv_goodsdetails_xiaoliang'", TextView.class);
    target.tv_goodsdetails_des = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_des, "field 'tv_goodsdetails_des'", TextView.class);
    target.tv_goodsderails_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_goodsderails_shoucang, "field 'tv_goodsderails_shoucang'", TextView.class);
    // ll_goodsderails_btn is cast to FrameLayout despite its prefix. The view with this id in the
    // layout must be a FrameLayout, or binding throws.
    target.ll_goodsderails_btn = Utils.findRequiredViewAsType(source, R.id.ll_goodsderails_btn, "field 'll_goodsderails_btn'", FrameLayout.class);
    target.iv_goodsderails_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_goodsderails_shoucang, "field 'iv_goodsderails_shoucang'", ImageView.class);
    target.slv_goodsdetails_groupshop = Utils.findRequiredViewAsType(source, R.id.slv_goodsdetails_groupshop, "field 'slv_goodsdetails_groupshop'", ScollListView.class);
    target.tv_goodsdetails_nogroupshop = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_nogroupshop, "field 'tv_goodsdetails_nogroupshop'", TextView.class);
    target.ll_goodsdetails_nogroupshop = Utils.findRequiredViewAsType(source, R.id.ll_goodsdetails_nogroupshop, "field 'll_goodsdetails_nogroupshop'", LinearLayout.class);
    // Bound both as the activity's field and as the click source for shoucang. The separate tv_
    // and iv_ shoucang views inside it get no listener of their own.
    view = Utils.findRequiredView(source, R.id.ll_goodsderails_shoucang, "field 'll_goodsderails_shoucang' and method 'shoucang'");
    target.ll_goodsderails_shoucang = Utils.castView(view, R.id.ll_goodsderails_shoucang, "field 'll_goodsderails_shoucang'", LinearLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoucang();
      }
    });
    // share_tv is the clickable view itself, so a tap on the text calls share.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'share'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", TextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tv_comment_sum = Utils.findRequiredViewAsType(source, R.id.tv_comment_sum, "field 'tv_comment_sum'", TextView.class);
    target.tv_comment_praise = Utils.findRequiredViewAsType(source, R.id.tv_comment_praise, "field 'tv_comment_praise'", TextView.class);
    // tv_all_comment calls clickTvAllComment, while iv_all_comment further down calls a different
    // method, clickIvAllComment. Each needs its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tv_all_comment' and method 'clickTvAllComment'");
    target.tv_all_comment = Utils.castView(view, R.id.tv_all_comment, "field 'tv_all_comment'", TextView.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvAllComment();
      }
    });
    target.comment_item = Utils.findRequiredViewAsType(source, R.id.comment_item, "field 'comment_item'", RecyclerView.class);
    target.tv_recommended_item_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_item_title, "field 'tv_recommended_item_title'", TextView.class);
    target.recommended_item_list = Utils.findRequiredViewAsType(source, R.id.recommended_item_list, "field 'recommended_item_list'", RecyclerView.class);
    target.customer_show = Utils.findRequiredViewAsType(source, R.id.customer_show, "field 'customer_show'", FrameLayout.class);
    // From here on, views are bound for clicks only. The activity has no field for them, so the
    // view… fields are the only references that unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_tab1, "method 'clickTab1'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_tab2, "method 'clickTab2'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_tab3, "method 'clickTab3'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_shuoming, "method 'shuomingclick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuomingclick();
      }
    });
    // The back arrow is click-only, like the tabs; back runs through the same shared debounce.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_comment, "method 'clickIvAllComment'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvAllComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_recommended_item_list, "method 'clickTvAllRecommendedItemList'");
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvAllRecommendedItemList();
      }
    });
    // shop and kefu are the last two click-only views. Their stored references are cleared last in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_goodsderails_shop, "method 'shop'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsderails_kefu, "method 'kefu'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before nulling anything else. A second unbind
    // call therefore throws IllegalStateException instead of running twice.
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null. Any use of the views after
    // unbind must check for that.
    target.ll_goodsdetails_tab = null;
    target.ll_comment = null;
    target.ll_item_price_info = null;
    target.ll_spec_info = null;
    target.rl_goodsdetails_toolbar = null;
    target.tv_goodsdetails_tabtest1 = null;
    target.tv_goodsdetails_tabtest2 = null;
    target.tv_goodsdetails_tabtest3 = null;
    target.tv_goodsdetails_index1 = null;
    target.tv_goodsdetails_index2 = null;
    target.tv_goodsdetails_index3 = null;
    target.ll_goods_details_recommend = null;
    target.tv_goods_details_recommend = null;
    target.tv_goods_details_recommend_index = null;
    target.sl_goodsdetails_context = null;
    target.tv_goodsdetails_baobeixiangqi = null;
    target.stv_goodsdetails_guige = null;
    target.banner_goodsdetails_top = null;
    target.ll_banner_parent = null;
    target.tv_goodsdetails_lingshoujia = null;
    target.tv_goodsdetails_price = null;
    target.tv_price_pre = null;
    target.mFreightTv = null;
    target.stv_goodsdetails_freight = null;
    target.original_price_tv = null;
    target.tv_goodsdetails_xiaoliang = null;
    target.tv_goodsdetails_des = null;
    target.tv_goodsderails_shoucang = null;
    target.ll_goodsderails_btn = null;
    target.iv_goodsderails_shoucang = null;
    target.slv_goodsdetails_groupshop = null;
    target.tv_goodsdetails_nogroupshop = null;
    target.ll_goodsdetails_nogroupshop = null;
    target.ll_goodsderails_shoucang = null;
    target.share_tv = null;
    target.tv_comment_sum = null;
    target.tv_comment_praise = null;
    target.tv_all_comment = null;
    target.comment_item = null;
    target.tv_recommended_item_title = null;
    target.recommended_item_list = null;
    target.customer_show = null;

    // Each listener holds the activity, so removing it releases the activity from views that may
    // outlive it. Nulling the field afterwards means this binding holds no view either.
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
