/*
 * Connects OrderRefundApplyFragment's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. For the three clickable views it installs a debouncing listener that calls
 * dealfuntion, refundcase or config. Those three views are also kept here so unbind can detach
 * their listeners. unbind clears every field, and calling it a second time throws
 * IllegalStateException.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class OrderRefundApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings are already cleared.
   */
  private OrderRefundApplyFragment target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View stvDealfuntionView;

  private View stvRefundcaseView;

  private View configView;

  @UiThread
  public OrderRefundApplyFragment_ViewBinding(final OrderRefundApplyFragment target, View source) {
    this.target = target;

    View view;
    // These lookups fail with an exception if the layout lacks the id or the view is of another
    // type; the description string names the field in that error.
    target.tv_orderrefunapply_name = Utils.findRequiredViewAsType(source, R.id.tv_orderrefunapply_name, "field 'tv_orderrefunapply_name'", TextView.class);
    target.tv_orderrefunapply_price = Utils.findRequiredViewAsType(source, R.id.tv_orderrefunapply_price, "field 'tv_orderrefunapply_price'", TextView.class);
    target.tv_orderrefunapply_number = Utils.findRequiredViewAsType(source, R.id.tv_orderrefunapply_number, "field 'tv_orderrefunapply_number'", TextView.class);
    target.tv_orderrefunapply_time = Utils.findRequiredViewAsType(source, R.id.tv_orderrefunapply_time, "field 'tv_orderrefunapply_time'", TextView.class);
    // Views that are both a field and a click target are found once: cast for the field, and kept
    // uncast for the listener.
    view = Utils.findRequiredView(source, R.id.stv_orderrefun_dealfuntion, "field 'stv_orderrefun_dealfuntion' and method 'dealfuntion'");
    target.stv_orderrefun_dealfuntion = Utils.castView(view, R.id.stv_orderrefun_dealfuntion, "field 'stv_orderrefun_dealfuntion'", SuperTextView.class);
    stvDealfuntionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealfuntion();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_orderrefun_refundcase, "field 'stv_orderrefun_refundcase' and method 'refundcase'");
    target.stv_orderrefun_refundcase = Utils.castView(view, R.id.stv_orderrefun_refundcase, "field 'stv_orderrefun_refundcase'", SuperTextView.class);
    stvRefundcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundcase();
      }
    });
    target.stv_orderrefun_jine = Utils.findRequiredViewAsType(source, R.id.stv_orderrefun_jine, "field 'stv_orderrefun_jine'", SuperTextView.class);
    target.et_orderrefun_phone = Utils.findRequiredViewAsType(source, R.id.et_orderrefun_phone, "field 'et_orderrefun_phone'", EditText.class);
    target.et_orderrefund_info = Utils.findRequiredViewAsType(source, R.id.et_orderrefund_info, "field 'et_orderrefund_info'", EditText.class);
    target.tv_freight_price = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tv_freight_price'", TextView.class);
    // The submit view has no field on the fragment, only the click binding to config.
    view = Utils.findRequiredView(source, R.id.tv_orderrefund_config, "method 'config'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.config();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundApplyFragment target = this.target;
    // Reading and then nulling target first makes any second call fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_orderrefunapply_name = null;
    target.tv_orderrefunapply_price = null;
    target.tv_orderrefunapply_number = null;
    target.tv_orderrefunapply_time = null;
    target.stv_orderrefun_dealfuntion = null;
    target.stv_orderrefun_refundcase = null;
    target.stv_orderrefun_jine = null;
    target.et_orderrefun_phone = null;
    target.et_orderrefund_info = null;
    target.tv_freight_price = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    stvDealfuntionView.setOnClickListener(null);
    stvDealfuntionView = null;
    stvRefundcaseView.setOnClickListener(null);
    stvRefundcaseView = null;
    configView.setOnClickListener(null);
    configView = null;
  }
}
