/*
 * A scrollable column of text rows that snaps to the nearest item when a drag or fling ends.
 * rebuild pads the list with blank rows at both ends, and a touch release starts a poll that waits
 * for scrolling to stop before snapping. The chosen index is stored, its row is coloured black and
 * the listener is told. Setting items or the offset rebuilds the rows and resets the selection to
 * index 0 without calling the listener.
 */
package com.example.mylib.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings: offset blank rows above and below, and a scroll that settles on the
 * nearest row, which becomes the selected one.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout mViews;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Number of blank rows placed above and below the items, so the first and last items can reach
     * the marked position; with offset 1 and three items the column holds five rows.
     */
    private int mOffset = 1;
    /**
     * An index into mItems, not into the rows; the highlighted row is mSelectedIndex + mOffset.
     */
    private int mSelectedIndex;
    /**
     * -1 means no scroll position has been sampled yet, so the first sample can never equal it.
     */
    private int mLastScrollY = -1;
    private OnWheelViewListener mListener;

    /**
     * Polls every 50 ms until two consecutive samples of scrollY match, meaning any fling has
     * stopped, and only then snaps.
     */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            mLastScrollY = -1;
            // Taken from the first row; all rows are built by the same method, so they share one
            // height. It is 0 before layout, in which case nothing snaps.
            int itemHeight = itemHeight();
            if (itemHeight == 0 || mItems.isEmpty()) {
                return;
            }
            // With a row height of 100 and y = 260, 2.6 rounds to 3; with only three items this is
            // clamped to index 2.
            int index = Math.min(Math.round((float) y / itemHeight), mItems.size() - 1);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    /**
     * Rebuilding resets the selection to 0 and scrolls back to the top.
     */
    public void setOffset(int offset) {
        mOffset = offset;
        rebuild();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        rebuild();
    }

    public void addCleanDatas(List<String> items) {
        setItems(items);
    }

    /**
     * Returns null when there are no items.
     */
    public String getSeletedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void rebuild() {
        mViews.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(row(""));
        }
        for (String item : mItems) {
            mViews.addView(row(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(row(""));
        }
        mSelectedIndex = 0;
        scrollTo(0, 0);
        highlight();
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private int itemHeight() {
        return mViews.getChildCount() > 0 ? mViews.getChildAt(0).getHeight() : 0;
    }

    private void select(int index) {
        mSelectedIndex = index;
        highlight();
        if (mListener != null) {
            mListener.onSelected(index, mItems.get(index));
        }
    }

    private void highlight() {
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == mSelectedIndex + mOffset ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // removeCallbacks keeps a single poll running when touches end in quick succession, and
        // the reset forces at least one extra sample before snapping.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(mSettle);
            mLastScrollY = -1;
            postDelayed(mSettle, 50);
        }
        return super.onTouchEvent(ev);
    }
}
