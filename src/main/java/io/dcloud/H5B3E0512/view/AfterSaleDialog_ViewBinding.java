/*
 * Looks up fourteen views in the source view by resource id and stores each one, cast to its type,
 * in the matching field of an AfterSaleDialog. unbind later sets those same fields back to null.
 * The constructor must run before the dialog uses the fields. unbind works only once: a second
 * call finds target already null and throws.
 */
package io.dcloud.H5B3E0512.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class AfterSaleDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AfterSaleDialog target;

  /**
   * Every lookup here is required. findRequiredViewAsType throws if the id is missing from source
   * or the view is not of the given class, and the quoted field name goes into the message. A
   * layout missing any of these ids therefore fails at bind time instead of leaving a null field.
   */
  public AfterSaleDialog_ViewBinding(AfterSaleDialog target, View source) {
    this.target = target;

    target.lv_after_sale_ch = Utils.findRequiredViewAsType(source, R.id.lv_after_sale_ch, "field 'lv_after_sale_ch'", RecyclerView.class);
    target.ll_after_sale_ch = Utils.findRequiredViewAsType(source, R.id.ll_after_sale_ch, "field 'll_after_sale_ch'", LinearLayout.class);
    target.stv_zxjh = Utils.findRequiredViewAsType(source, R.id.stv_zxjh, "field 'stv_zxjh'", SuperTextView.class);
    target.stv_hwbsjjq = Utils.findRequiredViewAsType(source, R.id.stv_hwbsjjq, "field 'stv_hwbsjjq'", SuperTextView.class);
    target.stv_kdyzwsd = Utils.findRequiredViewAsType(source, R.id.stv_kdyzwsd, "field 'stv_kdyzwsd'", SuperTextView.class);
    target.stv_kbg = Utils.findRequiredViewAsType(source, R.id.stv_kbg, "field 'stv_kbg'", SuperTextView.class);
    target.stv_bxhh = Utils.findRequiredViewAsType(source, R.id.stv_bxhh, "field 'stv_bxhh'", SuperTextView.class);
    target.stv_wsdh = Utils.findRequiredViewAsType(source, R.id.stv_wsdh, "field 'stv_wsdh'", SuperTextView.class);
    target.stv_ysdh = Utils.findRequiredViewAsType(source, R.id.stv_ysdh, "field 'stv_ysdh'", SuperTextView.class);
    target.stv_spsh = Utils.findRequiredViewAsType(source, R.id.stv_spsh, "field 'stv_spsh'", SuperTextView.class);
    target.stv_fcj = Utils.findRequiredViewAsType(source, R.id.stv_fcj, "field 'stv_fcj'", SuperTextView.class);
    target.stv_qsj = Utils.findRequiredViewAsType(source, R.id.stv_qsj, "field 'stv_qsj'", SuperTextView.class);
    target.stv_spymmbf = Utils.findRequiredViewAsType(source, R.id.stv_spymmbf, "field 'stv_spymmbf'", SuperTextView.class);
    target.stv_zlwt = Utils.findRequiredViewAsType(source, R.id.stv_zlwt, "field 'stv_zlwt'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled once this binding is marked as cleared.
    AfterSaleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list of fields must match the fields assigned in the constructor, or a view reference
    // stays on the dialog.
    target.lv_after_sale_ch = null;
    target.ll_after_sale_ch = null;
    target.stv_zxjh = null;
    target.stv_hwbsjjq = null;
    target.stv_kdyzwsd = null;
    target.stv_kbg = null;
    target.stv_bxhh = null;
    target.stv_wsdh = null;
    target.stv_ysdh = null;
    target.stv_spsh = null;
    target.stv_fcj = null;
    target.stv_qsj = null;
    target.stv_spymmbf = null;
    target.stv_zlwt = null;
  }
}
