// Stand-in for czy1121 loadinglayout (ezy.ui.layout.LoadingLayout): shows either its content (the child from the
// layout) or an empty view inflated from the layout set with setEmpty.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    private View mContent;
    private int mEmptyResId;
    private View mEmptyView;
    private OnInflateListener mOnEmptyInflateListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    /** The layout of the empty view; a new one replaces the view inflated from the old one. */
    public LoadingLayout setEmpty(int layoutRes) {
        if (mEmptyResId != layoutRes) {
            if (mEmptyView != null) {
                removeView(mEmptyView);
                mEmptyView = null;
            }
            mEmptyResId = layoutRes;
        }
        return this;
    }

    /** Called when the empty view is inflated, and at once if it already is. */
    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        mOnEmptyInflateListener = listener;
        if (listener != null && mEmptyView != null) {
            listener.onInflate(mEmptyView);
        }
        return this;
    }

    public void showEmpty() {
        if (mEmptyView == null && mEmptyResId != 0) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyResId, this, false);
            addView(mEmptyView);
            if (mOnEmptyInflateListener != null) {
                mOnEmptyInflateListener.onInflate(mEmptyView);
            }
        }
        show(mEmptyView);
    }

    public void showContent() {
        show(mContent);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
