/*
 * Assigns MyShouCangActivity's tab bar and pager fields from the layout ids mTabLayout and
 * main_viewpager, and nulls both on unbind. Both lookups are required and checked against their
 * types. A missing view or a wrong type stops binding. A second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package io.dcloud.H5B3E0512.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class MyShouCangActivity_ViewBinding implements Unbinder {
  private MyShouCangActivity target;

  public MyShouCangActivity_ViewBinding(MyShouCangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShouCangActivity_ViewBinding(MyShouCangActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyShouCangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.main_viewpager = null;
  }
}
