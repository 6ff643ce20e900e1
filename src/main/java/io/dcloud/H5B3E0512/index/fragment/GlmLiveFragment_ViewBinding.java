/*
 * Connects GlmLiveFragment's view fields to views in its layout and routes its clicks. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * attaches debounced listeners to frame_back and go_to_sea, both calling go_to_sea(View). unbind
 * clears the fields and listeners, and only one unbind is allowed.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class GlmLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GlmLiveFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View frameBackView;

  private View goToSeaView;

  @UiThread
  public GlmLiveFragment_ViewBinding(final GlmLiveFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.frame_back, "field 'frame_back' and method 'go_to_sea'");
    target.frame_back = Utils.castView(view, R.id.frame_back, "field 'frame_back'", LinearLayout.class);
    frameBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls go_to_sea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_to_sea(p0);
      }
    });
    target.rl_not_data = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rl_not_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_to_sea, "field 'go_to_sea' and method 'go_to_sea'");
    target.go_to_sea = Utils.castView(view, R.id.go_to_sea, "field 'go_to_sea'", TextView.class);
    goToSeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_to_sea(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlmLiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_video_list = null;
    target.frame_back = null;
    target.rl_not_data = null;
    target.go_to_sea = null;

    // Removing the listeners drops the views' references to target through the listener closures.
    frameBackView.setOnClickListener(null);
    frameBackView = null;
    goToSeaView.setOnClickListener(null);
    goToSeaView = null;
  }
}
