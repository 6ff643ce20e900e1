/*
 * ButterKnife binder for SaleChAdapter.ViewHolder: the constructor looks up tv_after_sale_i in the
 * row view and assigns it to the holder, and unbind clears that field.
 */
package io.dcloud.H5B3E0512.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class AfterSaleDialog$SaleChAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterSaleDialog.SaleChAdapter.ViewHolder target;

  public AfterSaleDialog$SaleChAdapter$ViewHolder_ViewBinding(AfterSaleDialog.SaleChAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_after_sale_i = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_i, "field 'tv_after_sale_i'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleDialog.SaleChAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_after_sale_i = null;
  }
}
