/*
 * Binds the pay-result screen's views to PayResultActivity's fields and sends clicks on the final
 * button to its Activityfinish method, then undoes both on unbind. The one-argument constructor
 * looks the views up in the activity's decor view, and unbind may run only once per binding.
 */
package io.dcloud.H5B3E0512.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H5B3E0512.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * view.
   */
  private View tvRechargeFinalView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_recharge_chongzhitype = Utils.findRequiredViewAsType(source, R.id.tv_recharge_chongzhitype, "field 'tv_recharge_chongzhitype'", SuperTextView.class);
    target.tv_recharge_jiner = Utils.findRequiredViewAsType(source, R.id.tv_recharge_jiner, "field 'tv_recharge_jiner'", SuperTextView.class);
    target.iv_payresult_icon = Utils.findRequiredViewAsType(source, R.id.iv_payresult_icon, "field 'iv_payresult_icon'", CircleImageView.class);
    target.tv_payresult_title = Utils.findRequiredViewAsType(source, R.id.tv_payresult_title, "field 'tv_payresult_title'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, so a layout change shows up
    // as soon as the activity binds.
    view = Utils.findRequiredView(source, R.id.tv_recharge_final, "method 'Activityfinish'");
    tvRechargeFinalView = view;
    // The debouncing listener ignores rapid repeat clicks, so Activityfinish is not called twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Activityfinish();
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recharge_chongzhitype = null;
    target.tv_recharge_jiner = null;
    target.iv_payresult_icon = null;
    target.tv_payresult_title = null;

    tvRechargeFinalView.setOnClickListener(null);
    tvRechargeFinalView = null;
  }
}
