/*
 * Binds SelectServiceTypeActivity's item image, name and spec views and its three service-type
 * rows, and routes taps on those rows to onViewClicked. The one-argument constructor searches the
 * activity's decor view, so the content view must be set first. Each row view is also kept in a
 * field of its own so unbind can remove its click listener as well as null the activity's fields.
 * Each listener holds the activity, so leaving it attached would keep the activity reachable from
 * the view. A second unbind throws.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class SelectServiceTypeActivity_ViewBinding implements Unbinder {
    private SelectServiceTypeActivity target;

    /**
     * Holds the view found for R.id.ll_refund_m only so unbind can detach its listener; the next
     * two fields do the same for ll_refund_all and ll_exchange.
     */
    private View view2131296905;
    private View view2131296903;
    private View view2131296855;

    public SelectServiceTypeActivity_ViewBinding(SelectServiceTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectServiceTypeActivity_ViewBinding(final SelectServiceTypeActivity target, View source) {
        this.target = target;

        View view;
        target.iv_item_picture = Utils.findRequiredViewAsType(source, R.id.iv_item_picture, "field 'iv_item_picture'", ImageView.class);
        target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
        target.tv_item_spec = Utils.findRequiredViewAsType(source, R.id.tv_item_spec, "field 'tv_item_spec'", TextView.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the
        // untyped view is also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_refund_m, "field 'll_refund_m' and method 'onViewClicked'");
        target.ll_refund_m = Utils.castView(view, R.id.ll_refund_m, "field 'll_refund_m'", LinearLayout.class);
        view2131296905 = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one has
        // been handled, so a double tap starts one CheckCanSubmit instead of two. All three rows
        // pass the clicked view so onViewClicked can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refund_all, "field 'll_refund_all' and method 'onViewClicked'");
        target.ll_refund_all = Utils.castView(view, R.id.ll_refund_all, "field 'll_refund_all'", LinearLayout.class);
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exchange, "field 'll_exchange' and method 'onViewClicked'");
        target.ll_exchange = Utils.castView(view, R.id.ll_exchange, "field 'll_exchange'", LinearLayout.class);
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectServiceTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_item_picture = null;
        target.tv_item_name = null;
        target.tv_item_spec = null;
        target.ll_refund_m = null;
        target.ll_refund_all = null;
        target.ll_exchange = null;

        // The saved view references let the listeners be removed even though the activity's fields
        // were already nulled above.
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;
    }
}
