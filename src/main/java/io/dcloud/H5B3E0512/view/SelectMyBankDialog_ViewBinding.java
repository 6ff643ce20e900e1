/*
 * Binds a SelectMyBankDialog to its layout. The constructor stores the list view in the target's
 * field and routes debounced clicks on the add-new view to addBank. unbind may run once; it nulls
 * the field, removes that listener and throws on a second call.
 */
package io.dcloud.H5B3E0512.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class SelectMyBankDialog_ViewBinding implements Unbinder {
  private SelectMyBankDialog target;

  private View view7f090617;

  public SelectMyBankDialog_ViewBinding(SelectMyBankDialog target, View source) {
    this.target = target;

    // Throws if source has no such id or the view is not a ListView, so the dialog's layout must
    // include it.
    target.dialog_lv_selectmybank_context = Utils.findRequiredViewAsType(source, R.id.dialog_lv_selectmybank_context, "field 'dialog_lv_selectmybank_context'", ListView.class);
    view7f090617 = Utils.findRequiredView(source, R.id.tv_selectmybank_addnew, "method 'addBank'");
    view7f090617.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBank();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMyBankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_lv_selectmybank_context = null;

    view7f090617.setOnClickListener(null);
    view7f090617 = null;
  }
}
