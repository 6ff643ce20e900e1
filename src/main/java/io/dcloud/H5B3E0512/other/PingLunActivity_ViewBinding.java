/*
 * Butter Knife binding for PingLunActivity: it fills the comment input and toolbar send button
 * fields, and wires the toolbar back view to the activity's back method. unbind clears these and
 * can run only once.
 */
package io.dcloud.H5B3E0512.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class PingLunActivity_ViewBinding implements Unbinder {
  private PingLunActivity target;

  private View view2131297646;

  public PingLunActivity_ViewBinding(PingLunActivity target) {
    // Searches from the window decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PingLunActivity_ViewBinding(final PingLunActivity target, View source) {
    this.target = target;

    View view;
    target.et_setting_feedback = Utils.findRequiredViewAsType(source, R.id.et_setting_feedback, "field 'et_setting_feedback'", EditText.class);
    target.tv_toolbar_rightbutton = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_rightbutton, "field 'tv_toolbar_rightbutton'", TextView.class);
    // The back view has no field in the activity, only a click method, so this binding's own field
    // is the only reference that unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_back, "method 'back'");
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PingLunActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_setting_feedback = null;
    target.tv_toolbar_rightbutton = null;

    // Detaching the listener releases the captured activity, which the back view would otherwise
    // keep reachable.
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
  }
}
