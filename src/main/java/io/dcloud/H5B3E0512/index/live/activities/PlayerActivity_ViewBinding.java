/*
 * Connects a PlayerActivity to the views under source: eighteen views are looked up by id,
 * type-checked and stored in the activity's fields, and then click listeners are attached that
 * forward to the activity's handlers. Follow, share and close share one listener, send has its
 * own, and two more views are looked up only to receive a listener. unbind clears the target and
 * the eighteen fields.
 */
package io.dcloud.H5B3E0512.index.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import io.dcloud.H5B3E0512.R;
import master.flame.danmaku.ui.widget.DanmakuView;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private PlayerActivity target;

  /**
   * Every id must exist under source with the declared widget type, or the lookup throws with the
   * quoted field description.
   */
  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    target.pull_rl = Utils.findRequiredViewAsType(source, R.id.pull_rl, "field 'pull_rl'", RelativeLayout.class);
    target.rl_not_at_home = Utils.findRequiredViewAsType(source, R.id.rl_not_at_home, "field 'rl_not_at_home'", RelativeLayout.class);
    target.not_at_home = Utils.findRequiredViewAsType(source, R.id.not_at_home, "field 'not_at_home'", ImageView.class);
    target.not_at_home_name = Utils.findRequiredViewAsType(source, R.id.not_at_home_name, "field 'not_at_home_name'", TextView.class);
    target.danmaku_view = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'danmaku_view'", DanmakuView.class);
    target.my_header_iv_avatar = Utils.findRequiredViewAsType(source, R.id.my_header_iv_avatar, "field 'my_header_iv_avatar'", ImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.view_number = Utils.findRequiredViewAsType(source, R.id.view_number, "field 'view_number'", TextView.class);
    target.ll_live_share = Utils.findRequiredViewAsType(source, R.id.ll_live_share, "field 'll_live_share'", LinearLayout.class);
    target.ll_live_close = Utils.findRequiredViewAsType(source, R.id.ll_live_close, "field 'll_live_close'", LinearLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.ll_text_msg = Utils.findRequiredViewAsType(source, R.id.ll_text_msg, "field 'll_text_msg'", LinearLayout.class);
    target.player_app_bar = Utils.findRequiredViewAsType(source, R.id.player_app_bar, "field 'player_app_bar'", AppBarLayout.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    // The field is named listView but is bound to the lv_chat id, so renaming either side means
    // changing this line.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'listView'", ListView.class);
    // Follow, share and close go to liveClose, which tells them apart by view id.
    DebouncingOnClickListener liveClose = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveClose(p0);
      }
    };
    // Listeners are attached only after all fields are bound, because they are set through the
    // activity's fields.
    target.ll_follow.setOnClickListener(liveClose);
    target.ll_live_share.setOnClickListener(liveClose);
    target.ll_live_close.setOnClickListener(liveClose);
    // onSendClick receives the clicked view; the debounce drops a second tap that arrives before
    // the first has been handled.
    target.btn_send.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick(p0);
      }
    });
    // This view is not stored anywhere, so the activity cannot reach it through a field; its
    // handler takes no arguments.
    Utils.findRequiredView(source, R.id.btn_to_sea, "method 'btn_to_sea'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_to_sea();
      }
    });
    // Same pattern: the cart view is looked up only to carry a click listener that calls
    // ll_cart().
    Utils.findRequiredView(source, R.id.ll_cart, "method 'll_cart'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_cart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eighteen fields set in the constructor are nulled, so the activity holds no view
    // references through them.
    target.pull_rl = null;
    target.rl_not_at_home = null;
    target.not_at_home = null;
    target.not_at_home_name = null;
    target.danmaku_view = null;
    target.my_header_iv_avatar = null;
    target.nick_name = null;
    target.view_number = null;
    target.ll_live_share = null;
    target.ll_live_close = null;
    target.drawer_layout = null;
    target.et_content = null;
    target.btn_send = null;
    target.ll_text_msg = null;
    target.player_app_bar = null;
    target.ll_follow = null;
    target.tv_follow = null;
    target.listView = null;
  }
}
