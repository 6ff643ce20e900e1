/*
 * Connects CommonAddressActivity to its layout, using ButterKnife's binding pattern. It finds the
 * address list view and makes the "new address" view call addNewAddress when tapped. It keeps that
 * view so unbind can remove the click listener and release the references, which can happen only
 * once.
 */
package io.dcloud.H5B3E0512.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class CommonAddressActivity_ViewBinding implements Unbinder {
  private CommonAddressActivity target;

  /**
   * Holds the view that has the click listener, so unbind can detach it. The number in the name is
   * the view's resource id.
   */
  private View view2131297542;

  @UiThread
  public CommonAddressActivity_ViewBinding(CommonAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAddressActivity_ViewBinding(final CommonAddressActivity target, View source) {
    this.target = target;

    View view;
    target.recylv_myaddress_content = Utils.findRequiredViewAsType(source, R.id.recylv_myaddress_content, "field 'recylv_myaddress_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_myaddress_new, "method 'addNewAddress'");
    view2131297542 = view;
    // DebouncingOnClickListener ignores a repeated tap that arrives before the first one has been
    // handled, so one quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addNewAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylv_myaddress_content = null;

    // The listener holds a reference to the activity, so it is removed here along with the stored
    // view.
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
  }
}
