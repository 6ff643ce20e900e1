/*
 * Connects FeedbackActivity to its layout: it finds the title, the edit text and the recycler view
 * by id and assigns them to the activity's fields. It also routes clicks on the btn_add_success
 * view to onViewClicked through a debouncing listener. unbind reverses all of this, and it may
 * only be called once.
 */
package io.dcloud.H5B3E0512.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.itemlib.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View view2131297340;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mFeedbackEt = Utils.findRequiredViewAsType(source, io.dcloud.H5B3E0512.R.id.feedback_et, "field 'mFeedbackEt'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_success, "method 'onViewClicked'");
        view2131297340 = view;
        // A debouncing listener, so rapid repeated taps do not submit the same feedback more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind fails here because target was already cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mFeedbackEt = null;
        target.mRecyclerView = null;

        // Detaches the listener so the button no longer holds a reference to this binding and its
        // activity.
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
    }
}
