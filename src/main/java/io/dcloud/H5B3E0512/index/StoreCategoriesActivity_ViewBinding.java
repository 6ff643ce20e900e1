/*
 * Binds and releases StoreCategoriesActivity's three annotated views for ButterKnife. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor assigns categoryLeft, categoryRight and iv_right_title by id, and each lookup fails
 * when the view is missing or has another type.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class StoreCategoriesActivity_ViewBinding implements Unbinder {
    private StoreCategoriesActivity target;

    public StoreCategoriesActivity_ViewBinding(StoreCategoriesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreCategoriesActivity_ViewBinding(StoreCategoriesActivity target, View source) {
        this.target = target;

        target.categoryLeft = Utils.findRequiredViewAsType(source, R.id.lv_category_one, "field 'categoryLeft'", RecyclerView.class);
        target.categoryRight = Utils.findRequiredViewAsType(source, R.id.lv_category_tow, "field 'categoryRight'", RecyclerView.class);
        target.iv_right_title = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'iv_right_title'", ImageView.class);
    }

    /**
     * Clears the three view fields and forgets the target; a second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        StoreCategoriesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryLeft = null;
        target.categoryRight = null;
        target.iv_right_title = null;

    }
}
