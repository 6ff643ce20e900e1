/*
 * Connects MyStoreFavoriteFragment's RecyclerView and no-data view fields to views in its layout
 * by id, and nulls both fields again on unbind.
 */
package io.dcloud.H5B3E0512.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class MyStoreFavoriteFragment_ViewBinding implements Unbinder {
  private MyStoreFavoriteFragment target;

  @UiThread
  public MyStoreFavoriteFragment_ViewBinding(MyStoreFavoriteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.rclv_myshoucang_context = Utils.findRequiredViewAsType(source, R.id.rclv_myshoucang_context, "field 'rclv_myshoucang_context'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreFavoriteFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclv_myshoucang_context = null;
    target.rl_nodata = null;
  }
}
