/*
 * Binds AddNewBankCarActivity's bank selector row and two text inputs to its fields, and attaches
 * click listeners that call selectbank and config. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind reverses the binding by nulling the fields and detaching
 * both listeners.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class AddNewBankCarActivity_ViewBinding implements Unbinder {
  private AddNewBankCarActivity target;

  /**
   * Kept so unbind can detach the listener from the bank selector row.
   */
  private View view2131297308;

  /**
   * Kept so unbind can detach the listener from the confirm button.
   */
  private View view2131297421;

  public AddNewBankCarActivity_ViewBinding(AddNewBankCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewBankCarActivity_ViewBinding(final AddNewBankCarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stv_addnewbank_selectbank, "field 'stv_addnewbank_selectbank' and method 'selectbank'");
    target.stv_addnewbank_selectbank = Utils.castView(view, R.id.stv_addnewbank_selectbank, "field 'stv_addnewbank_selectbank'", SuperTextView.class);
    view2131297308 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectbank();
      }
    });
    target.et_addnewbank_name = Utils.findRequiredViewAsType(source, R.id.et_addnewbank_name, "field 'et_addnewbank_name'", EditText.class);
    target.et_addnewbank_cardnumber = Utils.findRequiredViewAsType(source, R.id.et_addnewbank_cardnumber, "field 'et_addnewbank_cardnumber'", EditText.class);
    // The confirm button is looked up only for its click, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_addnewbank_ok, "method 'config'");
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.config();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewBankCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stv_addnewbank_selectbank = null;
    target.et_addnewbank_name = null;
    target.et_addnewbank_cardnumber = null;

    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
  }
}
