/*
 * Fills OrderLogisticsActivity's list and name fields from its layout and nulls them on unbind.
 * The one-argument constructor uses the activity window's decor view as the lookup root, so it
 * only finds the views after setContentView has run. Both views are required, and a missing id or
 * a wrong type makes the lookup fail. Calling unbind a second time throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
    private OrderLogisticsActivity target;

    public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target, View source) {
        this.target = target;

        target.lv_orderLogistics_logistics = Utils.findRequiredViewAsType(source, R.id.lv_orderLogistics_logistics, "field 'lv_orderLogistics_logistics'", ListView.class);
        target.tv_orderlogistics_name = Utils.findRequiredViewAsType(source, R.id.tv_orderlogistics_name, "field 'tv_orderlogistics_name'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderLogisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_orderLogistics_logistics = null;
        target.tv_orderlogistics_name = null;
    }
}
