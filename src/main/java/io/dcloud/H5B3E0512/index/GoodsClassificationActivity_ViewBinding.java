/*
 * Connects GoodsClassificationActivity's view fields and search-bar click to the inflated layout,
 * and undoes that wiring in unbind. The one-argument constructor looks views up in the window's
 * decor view, so setContentView must already have run. Each lookup throws if its view is missing
 * or has another type.
 */
package io.dcloud.H5B3E0512.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class GoodsClassificationActivity_ViewBinding implements Unbinder {
  private GoodsClassificationActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View rlSearchView;

  @UiThread
  public GoodsClassificationActivity_ViewBinding(GoodsClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsClassificationActivity_ViewBinding(final GoodsClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.lv_goodclassification_items = Utils.findRequiredViewAsType(source, R.id.lv_goodclassification_items, "field 'lv_goodclassification_items'", ListView.class);
    target.lv_goodclassification_goods = Utils.findRequiredViewAsType(source, R.id.lv_goodclassification_goods, "field 'lv_goodclassification_goods'", ListView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131297254, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'starSearchActivity'");
    rlSearchView = view;
    // DebouncingOnClickListener drops a click that follows another before its debounce resets, so
    // a rapid double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starSearchActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassificationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.lv_goodclassification_items = null;
    target.lv_goodclassification_goods = null;
    target.rl_nodata = null;
    target.mEmptyTv = null;
    target.mSmartRefreshLayout = null;

    // The listener captures the activity, so it is removed along with the view reference.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
