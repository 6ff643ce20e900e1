/*
 * Connects PWSLoginActivity to its layout. It assigns the phone and password fields, the login
 * button and the auth container, and routes clicks on the auth container, the register link and
 * the forgot-password link to weChatLogin, regist and wangjimima. The login button gets only a
 * field; its click listener is set in the activity's onCreate. unbind clears the fields and
 * listeners and may run only once.
 */
package io.dcloud.H5B3E0512.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class PWSLoginActivity_ViewBinding implements Unbinder {
  private PWSLoginActivity target;

  private View view7f09059d;

  private View view7f09053a;

  private View view7f09053b;

  public PWSLoginActivity_ViewBinding(PWSLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PWSLoginActivity_ViewBinding(final PWSLoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    // we_chat_auth is both a field and a click source, so it is fetched as a View, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.we_chat_auth, "field 'we_chat_auth' and method 'weChatLogin'");
    target.we_chat_auth = Utils.castView(view, R.id.we_chat_auth, "field 'we_chat_auth'", LinearLayout.class);
    view7f09059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChatLogin();
      }
    });
    // The register and forgot-password links are click sources only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_pwslogin_resgis, "method 'regist'");
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwslogin_wangjimima, "method 'wangjimima'");
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wangjimima();
      }
    });
  }

  @Override
  public void unbind() {
    PWSLoginActivity target = this.target;
    // A second call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.btn_login = null;
    target.we_chat_auth = null;

    // All three listeners are detached so the views no longer hold the activity through their
    // callbacks.
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
  }
}
