/*
 * Connects the views of an OrderDetailActivity layout to the activity's fields, and removes that
 * connection again. The constructor looks up each view by id in the given root view and assigns it
 * to the matching activity field. It routes clicks on the copy and customer_service views to the
 * activity's myClick through debounced listeners. unbind clears every field and both listeners,
 * and it may run only once per binding.
 */
package io.dcloud.H5B3E0512.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings that are already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so that unbind can take the click listener off this view.
   */
  private View copyClickView;

  private View customerServiceClickView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity or the required lookups fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from the source view or the view is
    // not of the given class.
    target.order_detail_status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'order_detail_status'", TextView.class);
    target.status_message = Utils.findRequiredViewAsType(source, R.id.status_message, "field 'status_message'", TextView.class);
    target.shopping_no = Utils.findRequiredViewAsType(source, R.id.shopping_no, "field 'shopping_no'", TextView.class);
    target.receiver_user = Utils.findRequiredViewAsType(source, R.id.receiver_user, "field 'receiver_user'", TextView.class);
    target.tv_receiver_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address_detail, "field 'tv_receiver_address_detail'", TextView.class);
    target.goods_detail_list = Utils.findRequiredViewAsType(source, R.id.goods_detail_list, "field 'goods_detail_list'", RecyclerView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.freight_amount = Utils.findRequiredViewAsType(source, R.id.freight_amount, "field 'freight_amount'", TextView.class);
    target.points_amount = Utils.findRequiredViewAsType(source, R.id.points_amount, "field 'points_amount'", TextView.class);
    target.actually_paid = Utils.findRequiredViewAsType(source, R.id.actually_paid, "field 'actually_paid'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.creation_time = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creation_time'", TextView.class);
    // Looks up the view once and uses it both for the field and for the listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'myClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable step runs on
    // the main thread, so a quick double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customer_service' and method 'myClick'");
    target.customer_service = Utils.castView(view, R.id.customer_service, "field 'customer_service'", TextView.class);
    customerServiceClickView = view;
    // Both listeners call the same myClick, which receives the clicked view and must tell the two
    // apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.controlOne = Utils.findRequiredViewAsType(source, R.id.control_one, "field 'controlOne'", TextView.class);
    target.controlTwo = Utils.findRequiredViewAsType(source, R.id.control_two, "field 'controlTwo'", TextView.class);
    target.controlThree = Utils.findRequiredViewAsType(source, R.id.control_three, "field 'controlThree'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a second unbind finds null and
    // throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_detail_status = null;
    target.status_message = null;
    target.shopping_no = null;
    target.receiver_user = null;
    target.tv_receiver_address_detail = null;
    target.goods_detail_list = null;
    target.total_amount = null;
    target.freight_amount = null;
    target.points_amount = null;
    target.actually_paid = null;
    target.order_no = null;
    target.creation_time = null;
    target.copy = null;
    target.pay_type = null;
    target.pay_time = null;
    target.customer_service = null;
    target.controlOne = null;
    target.controlTwo = null;
    target.controlThree = null;

    // Uses the stored views rather than the activity fields, because those fields were nulled just
    // above.
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    customerServiceClickView.setOnClickListener(null);
    customerServiceClickView = null;
  }
}
