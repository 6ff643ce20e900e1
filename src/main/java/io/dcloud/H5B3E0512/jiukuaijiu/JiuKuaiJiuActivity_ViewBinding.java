/*
 * Connects JiuKuaiJiuActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * a given root. Each required id is looked up and cast to the field's type. unbind clears the
 * fields and may run only once.
 */
package io.dcloud.H5B3E0512.jiukuaijiu;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class JiuKuaiJiuActivity_ViewBinding implements Unbinder {
    private JiuKuaiJiuActivity target;

    @UiThread
    public JiuKuaiJiuActivity_ViewBinding(JiuKuaiJiuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiuKuaiJiuActivity_ViewBinding(JiuKuaiJiuActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.lv_jiujiu_list = Utils.findRequiredViewAsType(source, R.id.lv_jiujiu_list, "field 'lv_jiujiu_list'", ListView.class);
        target.jj_top_pic = Utils.findRequiredViewAsType(source, R.id.jj_top_pic, "field 'jj_top_pic'", ImageView.class);
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        JiuKuaiJiuActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mSmartRefreshLayout = null;
        target.lv_jiujiu_list = null;
        target.jj_top_pic = null;
        target.rl_nodata = null;
    }
}
