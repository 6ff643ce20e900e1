/*
 * Connects a GoodsOrderConfigActivity to the views of its layout. The constructor looks up each
 * required view by id, stores it in a field of the activity, and attaches click or checked-change
 * listeners that call the activity's handler methods. Each view that gets a listener is also kept
 * in a field of this object, so unbind can detach that listener later. unbind clears the
 * activity's view fields and the listeners, and it may run only once because a second call throws.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.example.mylib.View.listview.ScollListView;

import io.dcloud.H5B3E0512.R;

public class GoodsOrderConfigActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private GoodsOrderConfigActivity target;

  /**
   * This field and the next four hold the views that received listeners, so unbind can remove
   * exactly those listeners.
   */
  private View view2131297556;

  private View view2131297613;

  private View view2131297612;

  private View view2131297230;

  private View view2131297557;

  public GoodsOrderConfigActivity_ViewBinding(GoodsOrderConfigActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrderConfigActivity_ViewBinding(final GoodsOrderConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRecipientsTv = Utils.findRequiredViewAsType(source, R.id.recipients_tv, "field 'mRecipientsTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.slv_orderconfig_goods = Utils.findRequiredViewAsType(source, R.id.slv_orderconfig_goods, "field 'slv_orderconfig_goods'", ScollListView.class);
    target.tv_configorder_totleprice = Utils.findRequiredViewAsType(source, R.id.tv_configorder_totleprice, "field 'tv_configorder_totleprice'", TextView.class);
    target.goods_amount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goods_amount'", TextView.class);
    target.tv_price_pre = Utils.findRequiredViewAsType(source, R.id.tv_price_pre, "field 'tv_price_pre'", TextView.class);
    target.goods_freight = Utils.findRequiredViewAsType(source, R.id.goods_freight, "field 'goods_freight'", TextView.class);
    target.jingdou = Utils.findRequiredViewAsType(source, R.id.jingdou, "field 'jingdou'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.et_orderconfig_message = Utils.findRequiredViewAsType(source, R.id.et_orderconfig_message, "field 'et_orderconfig_message'", EditText.class);
    // findRequiredView and castView are used separately here because the same view is needed both
    // as the activity's field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_orderconfig_youhui, "field 'tv_orderconfig_youhui' and method 'youhuiclick'");
    target.tv_orderconfig_youhui = Utils.castView(view, R.id.tv_orderconfig_youhui, "field 'tv_orderconfig_youhui'", SuperTextView.class);
    view2131297556 = view;
    // The debouncing listener drops a repeated tap that arrives before it resets, so a fast double
    // tap calls youhuiclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youhuiclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_packet_info, "field 'tv_red_packet_info' and method 'alertRedPacketInfo'");
    target.tv_red_packet_info = Utils.castView(view, R.id.tv_red_packet_info, "field 'tv_red_packet_info'", TextView.class);
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertRedPacketInfo();
      }
    });
    target.tv_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tv_red_packet'", TextView.class);
    // The checkbox gets a checked-change listener, which is not debounced, and passes the new
    // checked state on to checkUseRedPacket.
    view = Utils.findRequiredView(source, R.id.tv_red_packet_check, "field 'tv_red_packet_check' and method 'checkUseRedPacket'");
    target.tv_red_packet_check = Utils.castView(view, R.id.tv_red_packet_check, "field 'tv_red_packet_check'", CheckBox.class);
    view2131297612 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkUseRedPacket(p1);
      }
    });
    // This view and the next are bound only for their click handlers and are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.shipping_address_layout, "method 'addressClick'");
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderconfig_zhifu, "method 'zhifu'");
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifu();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderConfigActivity target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields are nulled, so a repeated call is rejected
    // even though the work below runs only once.
    this.target = null;

    target.mRecipientsTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.slv_orderconfig_goods = null;
    target.tv_configorder_totleprice = null;
    target.goods_amount = null;
    target.tv_price_pre = null;
    target.goods_freight = null;
    target.jingdou = null;
    target.points = null;
    target.et_orderconfig_message = null;
    target.tv_orderconfig_youhui = null;
    target.tv_red_packet_info = null;
    target.tv_red_packet = null;
    target.tv_red_packet_check = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listener objects after unbind.
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    ((CompoundButton) view2131297612).setOnCheckedChangeListener(null);
    view2131297612 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
  }
}
