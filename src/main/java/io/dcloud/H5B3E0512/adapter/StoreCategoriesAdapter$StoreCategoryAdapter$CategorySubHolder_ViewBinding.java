/*
 * Looks up the two views of one sub-category cell and stores them in CategorySubHolder's fields,
 * then releases them on unbind. ButterKnife creates this object when the holder's constructor
 * calls ButterKnife.bind.
 */
package io.dcloud.H5B3E0512.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class StoreCategoriesAdapter$StoreCategoryAdapter$CategorySubHolder_ViewBinding implements Unbinder {
  private StoreCategoriesAdapter.StoreCategoryAdapter.CategorySubHolder target;

  public StoreCategoriesAdapter$StoreCategoryAdapter$CategorySubHolder_ViewBinding(StoreCategoriesAdapter.StoreCategoryAdapter.CategorySubHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from source or the view has another type,
    // ButterKnife throws an error that names the quoted field.
    target.tv_category_2_name = Utils.findRequiredViewAsType(source, R.id.tv_category_2_name, "field 'tv_category_2_name'", TextView.class);
    target.category_2 = Utils.findRequiredViewAsType(source, R.id.category_2, "field 'category_2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreCategoriesAdapter.StoreCategoryAdapter.CategorySubHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category_2_name = null;
    target.category_2 = null;
  }
}
