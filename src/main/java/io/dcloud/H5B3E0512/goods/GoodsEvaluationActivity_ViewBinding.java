/*
 * Looks up five views by id under a root view, stores them in a GoodsEvaluationActivity's fields,
 * and nulls those fields again on unbind. Each lookup uses findRequiredViewAsType, so a missing id
 * or a view of the wrong class fails at bind time, and the error names the quoted field.
 */
package io.dcloud.H5B3E0512.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import io.dcloud.H5B3E0512.R;

public class GoodsEvaluationActivity_ViewBinding implements Unbinder {
  private GoodsEvaluationActivity target;

  public GoodsEvaluationActivity_ViewBinding(GoodsEvaluationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEvaluationActivity_ViewBinding(GoodsEvaluationActivity target, View source) {
    this.target = target;

    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.cb_goodevalustion_isevalustion = Utils.findRequiredViewAsType(source, R.id.cb_goodevalustion_isevalustion, "field 'cb_goodevalustion_isevalustion'", CheckBox.class);
    target.rclv_goodsevaluation_context = Utils.findRequiredViewAsType(source, R.id.rclv_goodsevaluation_context, "field 'rclv_goodsevaluation_context'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_re, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The loading view's id comes from the mylib library's R class, not the app's own R.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.example.mylib.R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    GoodsEvaluationActivity target = this.target;
    // A second unbind throws instead of doing nothing, and the reference to the target is dropped
    // before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labels = null;
    target.cb_goodevalustion_isevalustion = null;
    target.rclv_goodsevaluation_context = null;
    target.mSmartRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
