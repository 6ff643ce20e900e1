/*
 * Sets FragmentTab's refresh layout and recycler view fields to the views found by id in the
 * inflated layout, and sets them back to null on unbind. The constructor fails when a required
 * view is missing or has the wrong type. Unbind works only once: a second call finds the target
 * already cleared and throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.index.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class FragmentTab_ViewBinding implements Unbinder {
  private FragmentTab target;

  public FragmentTab_ViewBinding(FragmentTab target, View source) {
    this.target = target;

    target.tab_fragment_smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.tab_fragment_smart_refresh_layout, "field 'tab_fragment_smart_refresh_layout'", SmartRefreshLayout.class);
    target.tab_fragment_list_recycler_view = Utils.findRequiredViewAsType(source, R.id.tab_fragment_list_recycler_view, "field 'tab_fragment_list_recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_fragment_smart_refresh_layout = null;
    target.tab_fragment_list_recycler_view = null;
  }
}
