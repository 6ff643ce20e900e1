/*
 * Binds the order list fragment's views from a given root view onto the fragment's fields and
 * clears them again. The constructor looks up each view by id with Utils.findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type, so the layout must contain all five.
 * No click listeners are attached here, so unbind only has to null the fields.
 */
package io.dcloud.H5B3E0512.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        target.lv_orderlist_context = Utils.findRequiredViewAsType(source, R.id.lv_orderlist_context, "field 'lv_orderlist_context'", ListView.class);
        target.my_orders_list = Utils.findRequiredViewAsType(source, R.id.my_orders_list, "field 'my_orders_list'", RecyclerView.class);
        target.rl_nogoods = Utils.findRequiredViewAsType(source, R.id.rl_nogoods, "field 'rl_nogoods'", RelativeLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_orderlist_context = null;
        target.my_orders_list = null;
        target.rl_nogoods = null;
        target.mEmptyTv = null;
        target.mSmartRefreshLayout = null;
    }
}
