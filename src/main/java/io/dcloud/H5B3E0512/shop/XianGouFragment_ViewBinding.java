/*
 * Assigns the refresh layout, list view and no-data layout found in the fragment's inflated view
 * to XianGouFragment's fields, throwing if any id is missing or of the wrong type.
 * XianGouFragment.onCreateView depends on these being set before it attaches listeners and the
 * adapter. unbind() nulls them and the target once; a repeat call throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class XianGouFragment_ViewBinding implements Unbinder {
    private XianGouFragment target;

    public XianGouFragment_ViewBinding(XianGouFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.lv_searchgoods_context = Utils.findRequiredViewAsType(source, R.id.lv_searchgoods_context, "field 'lv_searchgoods_context'", ListView.class);
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        XianGouFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes any later unbind() fail the check above.
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.lv_searchgoods_context = null;
        target.rl_nodata = null;
    }
}
