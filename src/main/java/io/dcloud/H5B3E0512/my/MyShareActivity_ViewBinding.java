/*
 * Assigns MyShareActivity's wb_content field from the layout's wb_content WebView and clears it on
 * unbind. The one-argument constructor searches the activity's decor view. unbind nulls the stored
 * target first, so a second call throws IllegalStateException.
 */
package io.dcloud.H5B3E0512.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(MyShareActivity target, View source) {
    this.target = target;

    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_content = null;
  }
}
