/*
 * Wires three views of a ShareDialogFragment to its onViewClicked method and later detaches them.
 * The constructor finds each view by id in the given root and keeps a reference to it so unbind
 * can clear its listener. unbind may be called only once, and it releases the target and every
 * view.
 */
package io.dcloud.H5B3E0512.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to tell whether the bindings are already gone.
     */
    private ShareDialogFragment target;
    private View viewShareWechat;
    private View viewShareWechatFriend;
    private View viewCancelTv;

    public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in source, and the exception names the bound
        // method. A layout without this view therefore fails at bind time rather than on a click.
        viewShareWechat = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
        // The debouncing listener ignores rapid repeat clicks. All three views pass the clicked
        // view, so the target tells them apart by its id.
        viewShareWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewShareWechatFriend = Utils.findRequiredView(source, R.id.share_wechat_friend, "method 'onViewClicked'");
        viewShareWechatFriend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewCancelTv = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        viewCancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialogFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewShareWechat.setOnClickListener(null);
        viewShareWechat = null;
        viewShareWechatFriend.setOnClickListener(null);
        viewShareWechatFriend = null;
        viewCancelTv.setOnClickListener(null);
        viewCancelTv = null;
    }
}
