/*
 * Binds the iv_close view so a click calls the dialog's closedismiss. unbind removes that listener
 * and drops both references. unbind throws if it is called a second time.
 */
package io.dcloud.H5B3E0512.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class FuWuShuoMingDialog_ViewBinding implements Unbinder {
  private FuWuShuoMingDialog target;

  private View viewIvClose;

  public FuWuShuoMingDialog_ViewBinding(final FuWuShuoMingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closedismiss'");
    viewIvClose = view;
    // DebouncingOnClickListener forwards to doClick but drops clicks that come in quick
    // succession, so a burst of taps dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closedismiss();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops clicks from reaching a dialog that this binding no longer refers
    // to.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
