/*
 * Looks up the four views of one after-sales order row and assigns them to the holder: store
 * image, store name, store container and the nested detail list. unbind nulls them again. Each
 * lookup fails if the row layout lacks the id or the view has a different type.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class AfterSalesOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AfterSalesOrderAdapter.ViewHolder target;

    public AfterSalesOrderAdapter$ViewHolder_ViewBinding(AfterSalesOrderAdapter.ViewHolder target, View source) {
        this.target = target;
        target.store_total = Utils.findRequiredViewAsType(source, R.id.store_total, "field 'store_total'", ImageView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
        target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
        target.lv_order_details = Utils.findRequiredViewAsType(source, R.id.lv_order_details, "field 'lv_order_details'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AfterSalesOrderAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so the check at the top catches any repeated unbind.
        this.target = null;
        target.store_total = null;
        target.store_name = null;
        target.ll_store = null;
        target.lv_order_details = null;
    }
}
