/*
 * Connects the six form fields of a MyAddressDetailsActivity by resource id under a root view and
 * sends clicks on the area text to the target's areaClick. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls the fields and removes the listener. It runs only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class MyAddressDetailsActivity_ViewBinding implements Unbinder {
  private MyAddressDetailsActivity target;

  /**
   * Held only so unbind can detach the area view's click listener.
   */
  private View viewArea;

  @UiThread
  public MyAddressDetailsActivity_ViewBinding(MyAddressDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressDetailsActivity_ViewBinding(final MyAddressDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.et_address_details_name = Utils.findRequiredViewAsType(source, R.id.et_address_details_name, "field 'et_address_details_name'", EditText.class);
    target.et_address_details_phone = Utils.findRequiredViewAsType(source, R.id.et_address_details_phone, "field 'et_address_details_phone'", EditText.class);
    // One lookup serves both roles: the view is cast and stored as a field, then given the click
    // listener. The description string names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.tv_address_details_area, "field 'tv_address_details_area' and method 'areaClick'");
    target.tv_address_details_area = Utils.castView(view, R.id.tv_address_details_area, "field 'tv_address_details_area'", TextView.class);
    viewArea = view;
    // The debouncing listener drops a second tap that comes before its reset runs, so one quick
    // double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    target.et_address_details_address = Utils.findRequiredViewAsType(source, R.id.et_address_details_address, "field 'et_address_details_address'", EditText.class);
    target.stv_address_save = Utils.findRequiredViewAsType(source, R.id.stv_address_save, "field 'stv_address_save'", SuperTextView.class);
    target.cb_set_default_address = Utils.findRequiredViewAsType(source, R.id.cb_set_default_address, "field 'cb_set_default_address'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressDetailsActivity target = this.target;
    // The field is copied, then target is nulled, so a repeated unbind hits the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address_details_name = null;
    target.et_address_details_phone = null;
    target.tv_address_details_area = null;
    target.et_address_details_address = null;
    target.stv_address_save = null;
    target.cb_set_default_address = null;

    // Removes the listener that refers to the activity before the view reference is dropped.
    viewArea.setOnClickListener(null);
    viewArea = null;
  }
}
