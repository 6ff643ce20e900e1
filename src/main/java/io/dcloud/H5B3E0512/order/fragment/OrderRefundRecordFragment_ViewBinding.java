/*
 * Binds the fragment's layout views to its fields and connects its button's click to the
 * fragment's cexiao method, then undoes both in unbind. The constructor looks up each view by id
 * inside the given root and assigns it to the matching field on the target. unbind may run only
 * once; it nulls the fields and removes the click listener so the fragment no longer holds on to
 * the views.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class OrderRefundRecordFragment_ViewBinding implements Unbinder {
  private OrderRefundRecordFragment target;

  private View btnView;

  /**
   * Each findRequiredViewAsType call throws if the id is not found under source or the view is not
   * of the given class; the quoted text only names the field in that error.
   */
  public OrderRefundRecordFragment_ViewBinding(final OrderRefundRecordFragment target,
      View source) {
    this.target = target;

    target.ll_orderrefundrecord_jilu = Utils.findRequiredViewAsType(source, R.id.ll_orderrefundrecord_jilu, "field 'll_orderrefundrecord_jilu'", LinearLayout.class);
    target.tv_orderrefundrecord_nodata = Utils.findRequiredViewAsType(source, R.id.tv_orderrefundrecord_nodata, "field 'tv_orderrefundrecord_nodata'", TextView.class);
    target.tv_orderrefund_status = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_status, "field 'tv_orderrefund_status'", TextView.class);
    target.tv_orderrefund_1 = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_1, "field 'tv_orderrefund_1'", TextView.class);
    target.tv_orderrefund_2 = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_2, "field 'tv_orderrefund_2'", TextView.class);
    target.tv_orderrefund_3 = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_3, "field 'tv_orderrefund_3'", TextView.class);
    target.tv_orderrefund_no = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_no, "field 'tv_orderrefund_no'", SuperTextView.class);
    target.tv_orderrefund_time = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_time, "field 'tv_orderrefund_time'", SuperTextView.class);
    target.tv_orderrefund_case = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_case, "field 'tv_orderrefund_case'", SuperTextView.class);
    target.tv_orderrefund_dealresult = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_dealresult, "field 'tv_orderrefund_dealresult'", SuperTextView.class);
    target.tv_orderrefund_price = Utils.findRequiredViewAsType(source, R.id.tv_orderrefund_price, "field 'tv_orderrefund_price'", SuperTextView.class);
    // The view is looked up untyped first because it is used twice: it is cast into the field and
    // also kept in btnView as the click source.
    View view = Utils.findRequiredView(source, R.id.tv_orderrefund_btn, "field 'tv_orderrefund_btn' and method 'cexiao'");
    target.tv_orderrefund_btn = Utils.castView(view, R.id.tv_orderrefund_btn, "field 'tv_orderrefund_btn'", TextView.class);
    btnView = view;
    // The debouncing listener drops repeat clicks that arrive too close together, so a quick
    // double tap calls cexiao only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cexiao();
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundRecordFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_orderrefundrecord_jilu = null;
    target.tv_orderrefundrecord_nodata = null;
    target.tv_orderrefund_status = null;
    target.tv_orderrefund_1 = null;
    target.tv_orderrefund_2 = null;
    target.tv_orderrefund_3 = null;
    target.tv_orderrefund_no = null;
    target.tv_orderrefund_time = null;
    target.tv_orderrefund_case = null;
    target.tv_orderrefund_dealresult = null;
    target.tv_orderrefund_price = null;
    target.tv_orderrefund_btn = null;

    // btnView is needed here because the target's button field was just nulled; removing the
    // listener drops the anonymous listener's hold on the fragment.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
