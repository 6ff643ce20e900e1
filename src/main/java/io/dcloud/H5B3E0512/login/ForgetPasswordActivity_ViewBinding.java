/*
 * Connects ForgetPasswordActivity to its layout. It looks up the four input fields and the code
 * button by id and assigns them to the activity's fields. Clicks on the code button go to
 * getDuanXin and clicks on the login button go to ritgis. unbind reverses all of this and may run
 * only once.
 */
package io.dcloud.H5B3E0512.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view7f09006f;

  private View view7f090070;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_mima = Utils.findRequiredViewAsType(source, R.id.et_login_mima, "field 'et_login_mima'", EditText.class);
    target.et_login_queren = Utils.findRequiredViewAsType(source, R.id.et_login_queren, "field 'et_login_queren'", EditText.class);
    target.et_login_inputcode = Utils.findRequiredViewAsType(source, R.id.et_login_inputcode, "field 'et_login_inputcode'", EditText.class);
    // The code button is both a field and a click source, so it is fetched as a plain View first,
    // then cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login_getcode, "field 'btn_login_getcode' and method 'getDuanXin'");
    target.btn_login_getcode = Utils.castView(view, R.id.btn_login_getcode, "field 'btn_login_getcode'", TextView.class);
    view7f09006f = view;
    // DebouncingOnClickListener drops rapid repeated taps, which limits duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDuanXin();
      }
    });
    // The login button is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "method 'ritgis'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ritgis();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_phone = null;
    target.et_login_mima = null;
    target.et_login_queren = null;
    target.et_login_inputcode = null;
    target.btn_login_getcode = null;

    // Listeners are detached so the views stop holding the activity through the click callbacks.
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
