/*
 * Binds JiuKuaiJiuFragment's list field to its view inside a given root, and unbind clears it
 * again; calling unbind twice throws.
 */
package io.dcloud.H5B3E0512.jiukuaijiu;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylib.View.listview.ScollListView;

import io.dcloud.H5B3E0512.R;

/**
 * 9.9元专区
 */

public class JiuKuaiJiuFragment_ViewBinding implements Unbinder {
    private JiuKuaiJiuFragment target;

    @UiThread
    public JiuKuaiJiuFragment_ViewBinding(JiuKuaiJiuFragment target, View source) {
        this.target = target;

        // The view with this id must exist and be a ScollListView, or the lookup throws.
        target.lv_jiukuaijiu_context = Utils.findRequiredViewAsType(source, R.id.lv_jiukuaijiu_context, "field 'lv_jiukuaijiu_context'", ScollListView.class);
    }

    @Override
    public void unbind() {
        JiuKuaiJiuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_jiukuaijiu_context = null;
    }
}
