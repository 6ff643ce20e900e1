/*
 * Binds MessageDetailsActivity's five text views on construction and nulls them on unbind,
 * throwing if unbind runs twice. No click listeners are attached.
 */
package io.dcloud.H5B3E0512.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.itemlib.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    // The page title id resolves through the itemlib R class, while the four message fields use
    // the app's own R class. Each lookup throws if its view is missing or is not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mMessageTitle = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.message_title, "field 'mMessageTitle'", TextView.class);
    target.mMessageAuthor = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.message_author, "field 'mMessageAuthor'", TextView.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.message_time, "field 'mMessageTime'", TextView.class);
    target.mMessageContent = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.message_content, "field 'mMessageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the method mark the binding as
    // released and still clear the activity's views.
    MessageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMessageTitle = null;
    target.mMessageAuthor = null;
    target.mMessageTime = null;
    target.mMessageContent = null;
  }
}
