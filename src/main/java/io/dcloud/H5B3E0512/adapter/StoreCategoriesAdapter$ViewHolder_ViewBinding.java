/*
 * Fills the three view fields of a top-level category row from the inflated store_category_item
 * layout and clears them again on unbind. ButterKnife creates this binding from the ViewHolder
 * constructor's ButterKnife.bind call.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class StoreCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreCategoriesAdapter.ViewHolder target;

  public StoreCategoriesAdapter$ViewHolder_ViewBinding(StoreCategoriesAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field tv_name is bound to the view with id tv_category_title, so the field name and the
    // layout id do not match.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tv_name'", TextView.class);
    target.iv_category_title = Utils.findRequiredViewAsType(source, R.id.iv_category_title, "field 'iv_category_title'", ImageView.class);
    target.category_item_2 = Utils.findRequiredViewAsType(source, R.id.category_item_2, "field 'category_item_2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreCategoriesAdapter.ViewHolder target = this.target;
    // Once target is nulled, any later unbind call throws instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_category_title = null;
    target.category_item_2 = null;
  }
}
