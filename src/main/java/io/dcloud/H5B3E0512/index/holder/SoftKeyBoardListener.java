/*
 * Watches every global layout of the activity's window and compares the visible height with a
 * stored baseline; a drop or rise beyond the threshold is reported as the keyboard showing or
 * hiding, and the baseline then moves.
 */
package io.dcloud.H5B3E0512.index.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {
    /**
     * In raw pixels, not scaled by density.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public SoftKeyBoardListener(Activity activity) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout only records the baseline and reports nothing.
            if (mVisibleHeight == 0) {
                mVisibleHeight = visibleHeight;
                return;
            }
            // Example: baseline 1800, now 1100, change 700 gives keyBoardShow(700) and baseline
            // 1100; back to 1800 gives change -700 and keyBoardHide(700).
            int change = mVisibleHeight - visibleHeight;
            if (mListener != null && change > MIN_KEYBOARD_HEIGHT) {
                mListener.keyBoardShow(change);
            } else if (mListener != null && -change > MIN_KEYBOARD_HEIGHT) {
                mListener.keyBoardHide(-change);
            }
            // Changes of 200 px or less neither report nor move the baseline; larger ones move it
            // even with no listener set, so a listener added later starts from the current state.
            if (Math.abs(change) > MIN_KEYBOARD_HEIGHT) {
                mVisibleHeight = visibleHeight;
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
