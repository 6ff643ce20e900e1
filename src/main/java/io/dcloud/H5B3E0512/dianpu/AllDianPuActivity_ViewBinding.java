/*
 * Fills the activity's five view fields by looking up ids in a view tree, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * fails with an exception if its id is missing or the view has another type. unbind may run once;
 * the target is dropped first, so a second call throws.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import io.dcloud.H5B3E0512.R;

public class AllDianPuActivity_ViewBinding implements Unbinder {
  private AllDianPuActivity target;

  @UiThread
  public AllDianPuActivity_ViewBinding(AllDianPuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDianPuActivity_ViewBinding(AllDianPuActivity target, View source) {
    this.target = target;

    target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.key_words_et, "field 'mKeyWordsEt'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.condition_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The loading layout's id comes from the library module's R class, not the app's.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.example.mylib.R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.rclv_alldian_context = Utils.findRequiredViewAsType(source, R.id.rclv_alldian_context, "field 'rclv_alldian_context'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDianPuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running later must not touch them.
    target.mKeyWordsEt = null;
    target.mRadioGroup = null;
    target.mSmartRefreshLayout = null;
    target.mLoadingLayout = null;
    target.rclv_alldian_context = null;
  }
}
