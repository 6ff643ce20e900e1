/*
 * Finds the required views of GroupShopDetailsActivity's layout by resource id and assigns them to
 * the activity's fields, throwing if any is missing or has the wrong type. It also routes clicks
 * on the join text view to target.join(). The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set. unbind() works only once: it nulls the
 * target and every bound field, then detaches the click listener.
 */
package io.dcloud.H5B3E0512.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class GroupShopDetailsActivity_ViewBinding implements Unbinder {
    private GroupShopDetailsActivity target;
    /**
     * Keeps the join view after binding so unbind() can remove its click listener, which would
     * otherwise keep a reference to the activity.
     */
    private View view2131297506;

    public GroupShopDetailsActivity_ViewBinding(GroupShopDetailsActivity target) {
        // The decor view is the root of the whole window, so every id set by setContentView is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public GroupShopDetailsActivity_ViewBinding(GroupShopDetailsActivity target, View source) {
        this.target = target;

        target.rl_groupshop_manlist = Utils.findRequiredViewAsType(source, R.id.rl_groupshop_manlist, "field 'rl_groupshop_manlist'", RecyclerView.class);
        View view;
        // The description names both the field and the join method, so the exception thrown for a
        // missing view points at both bindings.
        view = Utils.findRequiredView(source, R.id.tv_groupshop_details_join, "field 'tv_groupshop_details_join' and method 'join'");
        target.tv_groupshop_details_join = Utils.castView(view, R.id.tv_groupshop_details_join, "field 'tv_groupshop_details_join'", TextView.class);
        view2131297506 = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the current
        // click has been handled, so a rapid double tap calls join() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.join();
            }
        });
        target.tv_groupshop_time = Utils.findRequiredViewAsType(source, R.id.tv_groupshop_time, "field 'tv_groupshop_time'", TextView.class);
        target.tv_groupshop_mannumber = Utils.findRequiredViewAsType(source, R.id.tv_groupshop_mannumber, "field 'tv_groupshop_mannumber'", TextView.class);
        target.tv_groupshop_title = Utils.findRequiredViewAsType(source, R.id.tv_groupshop_title, "field 'tv_groupshop_title'", TextView.class);
        target.tv_groupshop_number = Utils.findRequiredViewAsType(source, R.id.tv_groupshop_number, "field 'tv_groupshop_number'", TextView.class);
        target.tv_groupshop_price = Utils.findRequiredViewAsType(source, R.id.tv_groupshop_price, "field 'tv_groupshop_price'", TextView.class);
        target.iv_groupshop_headimg = Utils.findRequiredViewAsType(source, R.id.iv_groupshop_headimg, "field 'iv_groupshop_headimg'", ImageView.class);
    }

    @Override
    public void unbind() {
        GroupShopDetailsActivity target = this.target;
        // Clearing target just below makes this check fail on a second unbind() call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_groupshop_manlist = null;
        target.tv_groupshop_details_join = null;
        target.tv_groupshop_time = null;
        target.tv_groupshop_mannumber = null;
        target.tv_groupshop_title = null;
        target.tv_groupshop_number = null;
        target.tv_groupshop_price = null;
        target.iv_groupshop_headimg = null;

        // Runs after the fields are cleared; the listener is detached through the kept view
        // because the field that held it is now null.
        view2131297506.setOnClickListener(null);
        view2131297506 = null;
    }
}
