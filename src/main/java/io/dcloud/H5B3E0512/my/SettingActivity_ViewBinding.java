/*
 * Binds SettingActivity's title text and its version and cache SuperTextView rows. It also
 * attaches click listeners that call setting, guanyu, xiugaimima and onViewClicked on the
 * activity. The listeners are ButterKnife DebouncingOnClickListeners, which drop further clicks
 * until the current one has been handled on the main thread. The four clicked views are kept in
 * fields so that unbind can detach their listeners.
 */
package io.dcloud.H5B3E0512.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.example.itemlib.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View tvSettingHuancunView;
  private View tvSettingGuanyuView;
  private View tvMainuerXiugaimimaView;
  private View exitCurrentAccountView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the imported com.example.itemlib.R; the other ids use the app's own R
    // class by full name.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_setting_banben = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.tv_setting_banben, "field 'tv_setting_banben'", SuperTextView.class);
    // The cache row is both a field and a click target. It is found once and then cast to
    // SuperTextView.
    view = Utils.findRequiredView(source, io.dcloud.H5B3E0512.R.id.tv_setting_huancun, "field 'tv_setting_huancun' and method 'setting'");
    target.tv_setting_huancun = Utils.castView(view, io.dcloud.H5B3E0512.R.id.tv_setting_huancun, "field 'tv_setting_huancun'", SuperTextView.class);
    tvSettingHuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    // The about, password and log-out rows are bound only for clicks and are not stored in the
    // activity.
    view = Utils.findRequiredView(source, io.dcloud.H5B3E0512.R.id.tv_setting_guanyu, "method 'guanyu'");
    tvSettingGuanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guanyu();
      }
    });
    view = Utils.findRequiredView(source, io.dcloud.H5B3E0512.R.id.tv_mainuer_xiugaimima, "method 'xiugaimima'");
    tvMainuerXiugaimimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiugaimima();
      }
    });
    view = Utils.findRequiredView(source, io.dcloud.H5B3E0512.R.id.exit_current_account, "method 'onViewClicked'");
    exitCurrentAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tv_setting_banben = null;
    target.tv_setting_huancun = null;

    tvSettingHuancunView.setOnClickListener(null);
    tvSettingHuancunView = null;
    tvSettingGuanyuView.setOnClickListener(null);
    tvSettingGuanyuView = null;
    tvMainuerXiugaimimaView.setOnClickListener(null);
    tvMainuerXiugaimimaView = null;
    exitCurrentAccountView.setOnClickListener(null);
    exitCurrentAccountView = null;
  }
}
