/*
 * ButterKnife binding for ShopCarActivity: the constructor finds the activity's six view fields by
 * id and wires clicks on the total-count view to jiesuan and on the quguangguang view to
 * quguangguang. unbind clears the fields and listeners and may run only once.
 */
package io.dcloud.H5B3E0512.shopcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View view2131297630;

  private View view2131297629;

  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the window's decor view as root, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw if the id is absent or the view has the wrong
    // type.
    target.expend_list = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expend_list'", ExpandableListView.class);
    // This view is both a field and a click target, so it is kept in view2131297630 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shopcar_totalcount, "field 'tv_shopcar_totalcount' and method 'jiesuan'");
    target.tv_shopcar_totalcount = Utils.castView(view, R.id.tv_shopcar_totalcount, "field 'tv_shopcar_totalcount'", TextView.class);
    view2131297630 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap starts one
    // settle request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiesuan();
      }
    });
    target.tv_shopcar_price = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_price, "field 'tv_shopcar_price'", TextView.class);
    target.tv_shopcar_wenzi = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_wenzi, "field 'tv_shopcar_wenzi'", TextView.class);
    target.cb_shopcar_all = Utils.findRequiredViewAsType(source, R.id.cb_shopcar_all, "field 'cb_shopcar_all'", CheckBox.class);
    target.ll_shopcar_nodata = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_nodata, "field 'll_shopcar_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shopcar_quguangguang, "method 'quguangguang'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quguangguang();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expend_list = null;
    target.tv_shopcar_totalcount = null;
    target.tv_shopcar_price = null;
    target.tv_shopcar_wenzi = null;
    target.cb_shopcar_all = null;
    target.ll_shopcar_nodata = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
  }
}
