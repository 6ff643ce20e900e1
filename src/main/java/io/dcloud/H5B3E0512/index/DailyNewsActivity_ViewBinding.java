/*
 * Connects DailyNewsActivity's four view fields to the views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one accepts any root view. unbind works only once, because it sets target to null
 * and a second call then throws.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.itemlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyNewsActivity_ViewBinding implements Unbinder {
    private DailyNewsActivity target;

    public DailyNewsActivity_ViewBinding(DailyNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyNewsActivity_ViewBinding(DailyNewsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the view is missing or has the
        // wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // This id comes from the app's own R class; the other three come from
        // com.example.itemlib.R.
        target.iv_top_picture=Utils.findRequiredViewAsType(source,io.dcloud.H5B3E0512.R.id.iv_top_picture,"field 'iv_top_picture'",ImageView.class);
    }

    @Override
    public void unbind() {
        DailyNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.iv_top_picture=null;

    }
}
