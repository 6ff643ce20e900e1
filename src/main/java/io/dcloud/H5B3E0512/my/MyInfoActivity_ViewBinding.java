/*
 * Injects three SuperTextView rows of MyInfoActivity and makes two clickable: the avatar row calls
 * headImg and the name row calls nameinfo, each through a debounced listener. The clickable views
 * are also kept in this class's own fields, so unbind can remove their listeners after it nulls
 * the activity's fields.
 */
package io.dcloud.H5B3E0512.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View tvMyinfHeimgView;

  private View tvMainuerNameView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click. findRequiredView checks only that the view
    // is present, castView then checks its type, and the message names both uses, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_myinf_headimg, "field 'tv_myinf_headimg' and method 'headImg'");
    target.tv_myinf_headimg = Utils.castView(view, R.id.tv_myinf_headimg, "field 'tv_myinf_headimg'", SuperTextView.class);
    tvMyinfHeimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mainuer_name, "field 'tv_mainuer_name' and method 'nameinfo'");
    target.tv_mainuer_name = Utils.castView(view, R.id.tv_mainuer_name, "field 'tv_mainuer_name'", SuperTextView.class);
    tvMainuerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameinfo();
      }
    });
    // The phone row is bound for display only and gets no click handler.
    target.tv_mainuer_phone = Utils.findRequiredViewAsType(source, R.id.tv_mainuer_phone, "field 'tv_mainuer_phone'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myinf_headimg = null;
    target.tv_mainuer_name = null;
    target.tv_mainuer_phone = null;

    // Listeners are removed through the views kept here, because the activity's own fields were
    // just set to null.
    tvMyinfHeimgView.setOnClickListener(null);
    tvMyinfHeimgView = null;
    tvMainuerNameView.setOnClickListener(null);
    tvMainuerNameView = null;
  }
}
