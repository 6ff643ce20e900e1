/*
 * Connects RegistActivity to its layout. The constructor looks up each required view, stores the
 * three inputs and the code button in the activity's fields, and attaches click listeners that
 * call getDuanXin, ritgis and onViewClicked. The three clicked views are kept so unbind can detach
 * their listeners and release the activity's fields. A second unbind throws.
 */
package io.dcloud.H5B3E0512.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View view2131296367;

  private View view2131296371;

  private View view2131296324;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.et_regist_phone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'et_regist_phone'", EditText.class);
    target.et_regist_mima = Utils.findRequiredViewAsType(source, R.id.et_regist_mima, "field 'et_regist_mima'", EditText.class);
    target.et_regist_inputcode = Utils.findRequiredViewAsType(source, R.id.et_regist_inputcode, "field 'et_regist_inputcode'", EditText.class);
    // The code button is both a field and a click target. It is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_getcode, "field 'btn_login_getcode' and method 'getDuanXin'");
    target.btn_login_getcode = Utils.castView(view, R.id.btn_login_getcode, "field 'btn_login_getcode'", TextView.class);
    view2131296367 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // fast double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDuanXin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist_go, "method 'ritgis'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ritgis();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Nulling target marks the binding as released, so a second call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_regist_phone = null;
    target.et_regist_mima = null;
    target.et_regist_inputcode = null;
    target.btn_login_getcode = null;

    // Each stored view loses its listener before its reference is dropped, so later clicks no
    // longer reach the activity.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
