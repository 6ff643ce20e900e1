/*
 * Injects four views of MyCommissionActivity into its fields and wires clicks on the
 * rl_mycommission_tixian view to quanbuyongjin. That view is kept here so unbind can detach the
 * listener. Both constructors are marked for the UI thread, and unbind can succeed only once.
 */
package io.dcloud.H5B3E0512.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.dcloud.H5B3E0512.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity has no field for this
   * view.
   */
  private View rlMycommissionTixianView;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    target.tv_mycommission_yongjin = Utils.findRequiredViewAsType(source, R.id.tv_mycommission_yongjin, "field 'tv_mycommission_yongjin'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", ViewPager.class);
    target.mHendImage = Utils.findRequiredViewAsType(source, R.id.hend_image, "field 'mHendImage'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycommission_tixian, "method 'quanbuyongjin'");
    rlMycommissionTixianView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a fast double tap opens the withdraw page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quanbuyongjin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mycommission_yongjin = null;
    target.mTabLayout = null;
    target.main_viewpager = null;
    target.mHendImage = null;

    rlMycommissionTixianView.setOnClickListener(null);
    rlMycommissionTixianView = null;
  }
}
