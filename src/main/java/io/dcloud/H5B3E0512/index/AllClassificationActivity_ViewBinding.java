/*
 * Looks up each view by id under the given root, assigns it to the matching activity field, and
 * routes taps on the search row to onViewClicked. unbind reverses all of it once.
 * findRequiredViewAsType throws when an id is absent or the view has a different type, so the
 * layout must contain all of these ids.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylib.View.gridView.ScrollViewGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class AllClassificationActivity_ViewBinding implements Unbinder {
    private AllClassificationActivity target;

    /**
     * Kept so that unbind can detach the click listener it attached.
     */
    private View rlSearchView;

    /**
     * Uses the window's decor view as the root, so the whole content layout is searched.
     */
    public AllClassificationActivity_ViewBinding(AllClassificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllClassificationActivity_ViewBinding(final AllClassificationActivity target, View source) {
        this.target = target;

        target.iv_allclassification_goodsbanner = Utils.findRequiredViewAsType(source, R.id.iv_allclassification_goodsbanner, "field 'iv_allclassification_goodsbanner'", ImageView.class);
        target.lv_allclassification_items = Utils.findRequiredViewAsType(source, R.id.lv_allclassification_items, "field 'lv_allclassification_items'", ListView.class);
        target.gv_allclassification_goods = Utils.findRequiredViewAsType(source, R.id.gv_allclassification_goods, "field 'gv_allclassification_goods'", ScrollViewGridView.class);
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.lv_goodclassification_goods = Utils.findRequiredViewAsType(source, R.id.lv_goodclassification_goods, "field 'lv_goodclassification_goods'", ListView.class);
        // The field name differs from its id, nested_scroll_view, so renaming either side means
        // editing this line.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);

        rlSearchView = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        // The debouncing listener drops a tap that follows another one too closely, so a double
        // tap opens search once.
        rlSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AllClassificationActivity target = this.target;
        // A second unbind throws instead of failing silently, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_allclassification_goodsbanner = null;
        target.lv_allclassification_items = null;
        target.gv_allclassification_goods = null;
        target.rl_nodata = null;
        target.mSmartRefreshLayout = null;
        target.lv_goodclassification_goods = null;
        target.mNestedScrollView = null;

        // Removes the listener so that the search row no longer holds the activity.
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;

    }
}
