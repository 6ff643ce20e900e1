/*
 * Connects StoreDetailsActivity's title, share icon, date, business scope, description and
 * store-info header fields to its layout, and makes a tap on the share icon call target.share().
 * unbind nulls those fields and removes the click listener again.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.itemlib.R;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  private StoreDetailsActivity target;

  private View baseactivityRightView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener below captures it.
   */
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The share icon is looked up untyped first so the same view can both be cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, io.dcloud.H5B3E0512.R.id.baseactivity_right_iv, "field 'baseactivity_right_iv' and method 'share'");
    target.baseactivity_right_iv = Utils.castView(view, io.dcloud.H5B3E0512.R.id.baseactivity_right_iv, "field 'baseactivity_right_iv'", ImageView.class);
    // Kept so unbind can remove the listener from the view after the activity's field has been
    // cleared.
    baseactivityRightView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been processed, so
    // rapid taps do not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_business_scopes = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.tv_business_scopes, "field 'tv_business_scopes'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.tv_description, "field 'tv_description'", TextView.class);
    // include_store_info stays a plain View; the activity looks up the header widgets inside it
    // itself.
    target.include_store_info = Utils.findRequiredView(source, io.dcloud.H5B3E0512.R.id.store_info, "field 'include_store_info'");
  }

  @Override
  public void unbind() {
    StoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.baseactivity_right_iv = null;
    target.tv_date = null;
    target.tv_business_scopes = null;
    target.tv_description = null;
    target.include_store_info = null;

    // Removing the listener drops the view's hold on the anonymous listener, which refers to the
    // activity.
    baseactivityRightView.setOnClickListener(null);
    baseactivityRightView = null;
  }
}
