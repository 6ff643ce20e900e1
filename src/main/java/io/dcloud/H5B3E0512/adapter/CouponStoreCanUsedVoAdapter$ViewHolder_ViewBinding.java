/*
 * Connects a CouponStoreCanUsedVoAdapter.ViewHolder to the views of one row. The constructor looks
 * up five views in the source view by id and stores them in the holder's fields, and unbind sets
 * those fields back to null. The holder is kept in target until unbind, which can succeed only
 * once.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class CouponStoreCanUsedVoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponStoreCanUsedVoAdapter.ViewHolder target;

  @UiThread
  public CouponStoreCanUsedVoAdapter$ViewHolder_ViewBinding(CouponStoreCanUsedVoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent from source or the view found there is not of the
    // given class.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    target.ll_coupon_left = Utils.findRequiredViewAsType(source, R.id.ll_coupon_left, "field 'll_coupon_left'", LinearLayout.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_re_coupon = Utils.findRequiredViewAsType(source, R.id.tv_re_coupon, "field 'tv_re_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponStoreCanUsedVoAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_condition = null;
    target.ll_coupon_left = null;
    target.tv_coupon_name = null;
    target.tv_re_coupon = null;
  }
}
