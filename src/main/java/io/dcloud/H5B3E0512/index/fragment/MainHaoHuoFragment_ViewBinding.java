/*
 * ButterKnife binding for MainHaoHuoFragment. The constructor finds the refresh layout and the
 * video list in the inflated view and stores them in the fragment's fields, failing if either is
 * missing. unbind sets those fields back to null.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class MainHaoHuoFragment_ViewBinding implements Unbinder {
  private MainHaoHuoFragment target;

  @UiThread
  public MainHaoHuoFragment_ViewBinding(MainHaoHuoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHaoHuoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_video_list = null;
  }
}
