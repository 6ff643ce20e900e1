/*
 * Assigns CategoriesActivity's two RecyclerViews and banner ImageView from the given root by id,
 * and nulls them once in unbind. Missing ids or wrong view types make the lookup throw.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class CategoriesActivity_ViewBinding implements Unbinder {
    private CategoriesActivity target;

    public CategoriesActivity_ViewBinding(CategoriesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
        this.target = target;

        // The field names do not match their ids: categoryLeft is lv_category_one and
        // categoryRight is lv_category_tow.
        target.categoryLeft = Utils.findRequiredViewAsType(source, R.id.lv_category_one, "field 'categoryLeft'", RecyclerView.class);
        target.categoryRight = Utils.findRequiredViewAsType(source, R.id.lv_category_tow, "field 'categoryRight'", RecyclerView.class);
        target.iv_right_title = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'iv_right_title'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoriesActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryLeft = null;
        target.categoryRight = null;
        target.iv_right_title = null;

    }
}
