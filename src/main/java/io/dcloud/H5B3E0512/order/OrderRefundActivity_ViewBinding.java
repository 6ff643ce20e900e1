/*
 * Connects OrderRefundActivity's TabLayout and ViewPager fields to views in its layout and clears
 * them on unbind. Both views are required. The one-argument constructor searches the activity's
 * decor view, so setContentView must come first; OrderRefundActivity calls ButterKnife.bind right
 * after it. A second unbind throws.
 */
package io.dcloud.H5B3E0512.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
    private OrderRefundActivity target;

    public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.main_viewpager = null;
    }
}
