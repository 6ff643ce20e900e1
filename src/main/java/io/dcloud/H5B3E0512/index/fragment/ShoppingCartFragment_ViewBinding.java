/*
 * Binds the fragment's annotated fields to their views by id and sends clicks on the settle text
 * to jiesuan and clicks on the browse view to quguangguang. unbind undoes all of it, implementing
 * ButterKnife's Unbinder.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View totalCountView;

  private View quguangguangView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.expend_list = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expend_list'", ExpandableListView.class);
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_shopcar_totalcount, "field 'tv_shopcar_totalcount' and method 'jiesuan'");
    target.tv_shopcar_totalcount = Utils.castView(view, R.id.tv_shopcar_totalcount, "field 'tv_shopcar_totalcount'", TextView.class);
    totalCountView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // settle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jiesuan();
      }
    });
    target.tv_shopcar_price = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_price, "field 'tv_shopcar_price'", TextView.class);
    target.tv_shopcar_wenzi = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_wenzi, "field 'tv_shopcar_wenzi'", TextView.class);
    target.cb_shopcar_all = Utils.findRequiredViewAsType(source, R.id.cb_shopcar_all, "field 'cb_shopcar_all'", CheckBox.class);
    target.ll_shopcar_nodata = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_nodata, "field 'll_shopcar_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shopcar_quguangguang, "method 'quguangguang'");
    quguangguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.quguangguang();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expend_list = null;
    target.tv_shopcar_totalcount = null;
    target.tv_shopcar_price = null;
    target.tv_shopcar_wenzi = null;
    target.cb_shopcar_all = null;
    target.ll_shopcar_nodata = null;

    totalCountView.setOnClickListener(null);
    totalCountView = null;
    quguangguangView.setOnClickListener(null);
    quguangguangView = null;
  }
}
