/*
 * Connects the views of a GoodsOrderDetailsActivity to its fields by looking up each one by
 * resource id under a root view, and routes clicks on one view to the target's lianxi method. The
 * one-argument constructor passes the window's decor view as the root to the two-argument one,
 * which does all the lookups. unbind clears every field it set and removes the click listener. It
 * works only once: after it, target is null and a second call throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.example.mylib.View.listview.ScollListView;

import io.dcloud.H5B3E0512.R;

public class GoodsOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. Setting it to null in unbind marks this
   * binding as already cleared.
   */
  private GoodsOrderDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener it was given.
   */
  private View viewLianxi;

  @UiThread
  public GoodsOrderDetailsActivity_ViewBinding(GoodsOrderDetailsActivity target) {
    // Searches the whole window, so the activity's layout must already be set. Otherwise the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderDetailsActivity_ViewBinding(final GoodsOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.slv_orderdetails_goodslist = Utils.findRequiredViewAsType(source, R.id.slv_orderdetails_goodslist, "field 'slv_orderdetails_goodslist'", ScollListView.class);
    target.tv_orderdetails_status = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_status, "field 'tv_orderdetails_status'", TextView.class);
    target.tv_orderdetails_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_yunfei, "field 'tv_orderdetails_yunfei'", SuperTextView.class);
    target.tv_orderdetails_youhui = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_youhui, "field 'tv_orderdetails_youhui'", SuperTextView.class);
    target.tv_orderdetails_liuyan = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_liuyan, "field 'tv_orderdetails_liuyan'", SuperTextView.class);
    target.stv_orderdetails_totle = Utils.findRequiredViewAsType(source, R.id.stv_orderdetails_totle, "field 'stv_orderdetails_totle'", SuperTextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", SuperTextView.class);
    target.tv_orderdetails_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_ordernumber, "field 'tv_orderdetails_ordernumber'", TextView.class);
    target.tv_orderdetails_createtime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_createtime, "field 'tv_orderdetails_createtime'", TextView.class);
    target.tv_orderdetails_address_name = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_address_name, "field 'tv_orderdetails_address_name'", TextView.class);
    target.tv_orderdetails_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_address_phone, "field 'tv_orderdetails_address_phone'", TextView.class);
    target.tv_orderdetails_address_shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_address_shouhuodizhi, "field 'tv_orderdetails_address_shouhuodizhi'", TextView.class);
    target.iv_orderdetails_address_img = Utils.findRequiredViewAsType(source, R.id.iv_orderdetails_address_img, "field 'iv_orderdetails_address_img'", ImageView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.tv_orderlist_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_orderlist_btn1, "field 'tv_orderlist_btn1'", TextView.class);
    target.tv_orderlist_btn2 = Utils.findRequiredViewAsType(source, R.id.tv_orderlist_btn2, "field 'tv_orderlist_btn2'", TextView.class);
    // Looked up without a cast because this view only serves as a click source and is never stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.stv_orderdetails_lianxi, "method 'lianxi'");
    viewLianxi = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // posted reset has run. A quick double tap therefore calls lianxi once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lianxi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled before the clearing starts, so any later unbind fails
    // the null check instead of clearing twice.
    GoodsOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slv_orderdetails_goodslist = null;
    target.tv_orderdetails_status = null;
    target.tv_orderdetails_yunfei = null;
    target.tv_orderdetails_youhui = null;
    target.tv_orderdetails_liuyan = null;
    target.stv_orderdetails_totle = null;
    target.mCouponTv = null;
    target.tv_orderdetails_ordernumber = null;
    target.tv_orderdetails_createtime = null;
    target.tv_orderdetails_address_name = null;
    target.tv_orderdetails_address_phone = null;
    target.tv_orderdetails_address_shouhuodizhi = null;
    target.iv_orderdetails_address_img = null;
    target.bottom_layout = null;
    target.tv_orderlist_btn1 = null;
    target.tv_orderlist_btn2 = null;

    // Removes the listener, which holds a reference to the activity, so the view no longer keeps
    // the activity reachable.
    viewLianxi.setOnClickListener(null);
    viewLianxi = null;
  }
}
