/*
 * Wires a JZTypeDialog to its layout. The constructor looks up five widgets in source and stores
 * them in the target's fields. It then attaches debounced click listeners to four more views,
 * which call closedismiss, jiamhao, jiahao and queding on the target. Those four views are kept in
 * fields so that unbind can later detach their listeners. unbind may run once after construction;
 * it nulls the target's widget fields and every listener, and a second call throws.
 */
package io.dcloud.H5B3E0512.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class JZTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private JZTypeDialog target;

  private View view7f09050d;

  private View view7f090588;

  private View view7f090571;

  private View view7f0905ac;

  /**
   * Each lookup throws if source lacks the id, and the typed lookups also throw on a view of
   * another class, so the layout must contain all nine ids.
   */
  public JZTypeDialog_ViewBinding(JZTypeDialog target, View source) {
    this.target = target;

    target.tv_guigepw_number = Utils.findRequiredViewAsType(source, R.id.tv_guigepw_number, "field 'tv_guigepw_number'", TextView.class);
    target.tv_goodsdetails_price = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_price, "field 'tv_goodsdetails_price'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.spec_img = Utils.findRequiredViewAsType(source, R.id.spec_img, "field 'spec_img'", ImageView.class);
    target.rcry_jztype_type = Utils.findRequiredViewAsType(source, R.id.rcry_jztype_type, "field 'rcry_jztype_type'", RecyclerView.class);
    view7f09050d = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'closedismiss'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not call the target method twice.
    view7f09050d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closedismiss();
      }
    });
    view7f090588 = Utils.findRequiredView(source, R.id.tv_guigepw_jian, "method 'jiamhao'");
    view7f090588.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jiamhao();
      }
    });
    view7f090571 = Utils.findRequiredView(source, R.id.tv_guigepw_jia, "method 'jiahao'");
    view7f090571.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jiahao();
      }
    });
    view7f0905ac = Utils.findRequiredView(source, R.id.tv_jztype_config, "method 'queding'");
    view7f0905ac.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.queding();
      }
    });
  }

  @Override
  public void unbind() {
    JZTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_guigepw_number = null;
    target.tv_goodsdetails_price = null;
    target.spec = null;
    target.spec_img = null;
    target.rcry_jztype_type = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture
    // target.
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
    view7f090588.setOnClickListener(null);
    view7f090588 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
  }
}
