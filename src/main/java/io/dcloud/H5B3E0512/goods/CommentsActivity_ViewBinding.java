/*
 * Connects CommentsActivity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root. unbind may run only once: it drops the activity reference and nulls
 * each field, and a second call throws.
 */
package io.dcloud.H5B3E0512.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.view.FlowView;

public class CommentsActivity_ViewBinding implements Unbinder {
    private CommentsActivity target;

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted string
        // names the field in that error.
        target.srl_comments_stagger = Utils.findRequiredViewAsType(source, R.id.srl_comments_stagger, "field 'srl_comments_stagger'", SmartRefreshLayout.class);
        target.rv_comments_stagger_list = Utils.findRequiredViewAsType(source, R.id.rv_comments_stagger_list, "field 'rv_comments_stagger_list'", RecyclerView.class);
        target.no_data_for_comments = Utils.findRequiredViewAsType(source, R.id.no_data_for_comments, "field 'no_data_for_comments'", RelativeLayout.class);
        target.comments_praise = Utils.findRequiredViewAsType(source, R.id.comments_praise, "field 'comments_praise'", TextView.class);
        target.comments_sum = Utils.findRequiredViewAsType(source, R.id.comments_sum, "field 'comments_sum'", TextView.class);
        target.comments_province = Utils.findRequiredViewAsType(source, R.id.comments_province, "field 'comments_province'", FlowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsActivity target = this.target;
        // A null target marks an earlier unbind, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_comments_stagger = null;
        target.rv_comments_stagger_list = null;
        target.no_data_for_comments = null;
        target.comments_praise = null;
        target.comments_sum = null;
        target.comments_province = null;
    }
}
