/*
 * Connects the after-sale application screen's layout views to fields of
 * ApplyAfterSaleServiceActivity, sends taps on six of them to the activity's handlers, and undoes
 * both in unbind. The constructor finds each view by resource id under one root view, casts it to
 * the field's type and stores it on the target. Clickable views are also kept in this binding's
 * own fields so their listeners can be removed later. Four selector rows share onViewClicked,
 * which receives the tapped view; the file chooser image calls addfengmian and the submit text
 * calls applyForAfterSales. unbind may run only once per binding.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.example.mylib.View.gridView.ScrollViewGridView;

import io.dcloud.H5B3E0512.R;

//申请售后
public class ApplyAfterSaleServiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ApplyAfterSaleServiceActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. Once unbind has nulled
   * the target's fields, those fields can no longer reach them.
   */
  private View stvExchangeChooseView;
  private View stvItemStatusChooseView;
  private View stvRefundReasonView;
  private View stvRefundItemTypeView;
  private View ivChooseFileView;
  private View tvAfterSaleSubmitView;

  /**
   * Uses the activity window's decor view as the search root, so any view in the content layout
   * can be found. The content view must already be set.
   */
  public ApplyAfterSaleServiceActivity_ViewBinding(ApplyAfterSaleServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source. A missing id, or a view of the wrong type, makes the
   * ButterKnife lookup throw, and the quoted text names the field or method that needed it.
   * Construction therefore fails as a whole rather than leaving a field null.
   */
  public ApplyAfterSaleServiceActivity_ViewBinding(final ApplyAfterSaleServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_item_picture = Utils.findRequiredViewAsType(source, R.id.iv_item_picture, "field 'iv_item_picture'", ImageView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.tv_item_spec = Utils.findRequiredViewAsType(source, R.id.tv_item_spec, "field 'tv_item_spec'", TextView.class);
    // The view is fetched once as a plain View and then cast, so the same object serves both the
    // field and the click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.stv_exchange_choose, "field 'stv_exchange_choose' and method 'onViewClicked'");
    target.stv_exchange_choose = Utils.castView(view, R.id.stv_exchange_choose, "field 'stv_exchange_choose'", SuperTextView.class);
    stvExchangeChooseView = view;
    // DebouncingOnClickListener ignores further taps on debounced views until the main thread has
    // handled the current one. A rapid double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked gets the tapped view, so the activity must tell the four selector rows
        // apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_item_status_choose, "field 'stv_item_status_choose' and method 'onViewClicked'");
    target.stv_item_status_choose = Utils.castView(view, R.id.stv_item_status_choose, "field 'stv_item_status_choose'", SuperTextView.class);
    stvItemStatusChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_refund_reason, "field 'stv_refund_reason' and method 'onViewClicked'");
    target.stv_refund_reason = Utils.castView(view, R.id.stv_refund_reason, "field 'stv_refund_reason'", SuperTextView.class);
    stvRefundReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_exchange_choose = Utils.findRequiredViewAsType(source, R.id.ll_exchange_choose, "field 'll_exchange_choose'", LinearLayout.class);
    target.et_refund_amount = Utils.findRequiredViewAsType(source, R.id.et_refund_amount, "field 'et_refund_amount'", EditText.class);
    target.ll_refund_amount = Utils.findRequiredViewAsType(source, R.id.ll_refund_amount, "field 'll_refund_amount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_refund_item_type, "field 'stv_refund_item_type' and method 'onViewClicked'");
    target.stv_refund_item_type = Utils.castView(view, R.id.stv_refund_item_type, "field 'stv_refund_item_type'", SuperTextView.class);
    stvRefundItemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_refund_remark = Utils.findRequiredViewAsType(source, R.id.et_refund_remark, "field 'et_refund_remark'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_parcel_express_number = Utils.findRequiredViewAsType(source, R.id.ll_parcel_express_number, "field 'll_parcel_express_number'", LinearLayout.class);
    target.et_refund_ship_no = Utils.findRequiredViewAsType(source, R.id.et_refund_ship_no, "field 'et_refund_ship_no'", EditText.class);
    target.tv_picture_num = Utils.findRequiredViewAsType(source, R.id.tv_picture_num, "field 'tv_picture_num'", TextView.class);
    // This view calls addfengmian with no argument, unlike the selector rows, which pass the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.iv_choose_file, "field 'iv_choose_file' and method 'addfengmian'");
    target.iv_choose_file = Utils.castView(view, R.id.iv_choose_file, "field 'iv_choose_file'", ImageView.class);
    ivChooseFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addfengmian();
      }
    });
    // A tap here calls applyForAfterSales. The debouncing listener keeps a double tap from calling
    // it twice in the same moment.
    view = Utils.findRequiredView(source, R.id.tv_after_sale_submit, "field 'tv_after_sale_submit' and method 'applyForAfterSales'");
    target.tv_after_sale_submit = Utils.castView(view, R.id.tv_after_sale_submit, "field 'tv_after_sale_submit'", TextView.class);
    tvAfterSaleSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyForAfterSales();
      }
    });
    // The grid is bound as a field only; no listener is attached to it here.
    target.sgv_dianujoin_addzhengjian = Utils.findRequiredViewAsType(source, R.id.sgv_dianujoin_addzhengjian, "field 'sgv_dianujoin_addzhengjian'", ScrollViewGridView.class);
  }

  @Override
  public void unbind() {
    ApplyAfterSaleServiceActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeat unbind throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its old layout.
    target.iv_item_picture = null;
    target.tv_item_name = null;
    target.tv_item_spec = null;
    target.stv_exchange_choose = null;
    target.stv_item_status_choose = null;
    target.stv_refund_reason = null;
    target.ll_exchange_choose = null;
    target.et_refund_amount = null;
    target.ll_refund_amount = null;
    target.stv_refund_item_type = null;
    target.et_refund_remark = null;
    target.tv_remark = null;
    target.ll_parcel_express_number = null;
    target.et_refund_ship_no = null;
    target.tv_picture_num = null;
    target.iv_choose_file = null;
    target.tv_after_sale_submit = null;
    target.sgv_dianujoin_addzhengjian = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // target activity.
    stvExchangeChooseView.setOnClickListener(null);
    stvExchangeChooseView = null;
    stvItemStatusChooseView.setOnClickListener(null);
    stvItemStatusChooseView = null;
    stvRefundReasonView.setOnClickListener(null);
    stvRefundReasonView = null;
    stvRefundItemTypeView.setOnClickListener(null);
    stvRefundItemTypeView = null;
    ivChooseFileView.setOnClickListener(null);
    ivChooseFileView = null;
    tvAfterSaleSubmitView.setOnClickListener(null);
    tvAfterSaleSubmitView = null;
  }
}
