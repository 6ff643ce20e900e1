/*
 * Finds the tab layout and view pager in XianGouActivity's window by id and assigns them to its
 * fields, throwing if either is missing or of the wrong type. unbind() clears both fields and the
 * target, and a second call throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class XianGouActivity_ViewBinding implements Unbinder {
    private XianGouActivity target;

    public XianGouActivity_ViewBinding(XianGouActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public XianGouActivity_ViewBinding(XianGouActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        XianGouActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.main_viewpager = null;
    }
}
