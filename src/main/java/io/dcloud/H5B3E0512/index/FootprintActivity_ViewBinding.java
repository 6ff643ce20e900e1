/*
 * Connects FootprintActivity to its layout by finding its title, loading layout, refresh layout
 * and recycler view by id and assigning them to the activity's fields. The ids are read from three
 * different R classes. unbind clears the fields again, and it may only be called once. No click
 * listeners are set, so clearing the fields is all that unbind undoes.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.itemlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class FootprintActivity_ViewBinding implements Unbinder {
    private FootprintActivity target;


    public FootprintActivity_ViewBinding(FootprintActivity target) {
        // Uses the window's decor view as the root for all four lookups.
        this(target, target.getWindow().getDecorView());
    }

    public FootprintActivity_ViewBinding(FootprintActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these views fails at bind time, not later.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.example.mylib.R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FootprintActivity target = this.target;
        // Throws on a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mLoadingLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

    }
}
