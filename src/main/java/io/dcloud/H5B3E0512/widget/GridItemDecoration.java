/*
 * A RecyclerView decoration for GridLayoutManager grids. getItemOffsets gives each cell a share of
 * the column gap on its left and right, plus a bottom gap, and onDraw fills those gaps with the
 * paint colour. The last row's bottom gap is dropped unless showLastLine is set. Values are set
 * through Builder, and all decoration fields are fixed once it is built.
 */
package io.dcloud.H5B3E0512.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps in a colour between the cells of a GridLayoutManager: horizontalSpan px between columns,
 * verticalSpan px between rows, and below the last row only when showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A gap in pixels, shared out across the cells of each row.
     */
    private final float mHorizontalSpan;
    private final float mVerticalSpan;
    private final boolean mShowLastLine;
    /**
     * Its colour is set once in the constructor; a colour that was never set is 0, which is
     * transparent.
     */
    private final Paint mPaint = new Paint();

    private GridItemDecoration(Builder builder) {
        mHorizontalSpan = builder.mHorizontalSpan;
        mVerticalSpan = builder.mVerticalSpan;
        mShowLastLine = builder.mShowLastLine;
        mPaint.setColor(builder.mColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Throws ClassCastException for any layout manager that is not a GridLayoutManager.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // The column math assumes each item takes exactly one span.
        int column = position % spanCount;
        int itemCount = parent.getAdapter().getItemCount();
        // The last row is the one holding item itemCount-1. With 7 items and 3 columns, positions
        // 6/3 and 6/3 are both 2, so position 6 is last; position 5 is in row 1 and is not.
        boolean lastRow = position / spanCount == (itemCount - 1) / spanCount;
        // Each cell gives up the same width, so the columns stay equally wide.
        outRect.left = (int) (column * mHorizontalSpan / spanCount);
        // With 3 columns and a gap of 30: column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell gives up 20, and each gap between cells adds
        // up to 30.
        outRect.right = (int) (mHorizontalSpan - (column + 1) * mHorizontalSpan / spanCount);
        // No top offset is ever set, so the space between rows comes only from the bottom gaps.
        outRect.bottom = lastRow && !mShowLastLine ? 0 : (int) mVerticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets, so the space between them and the child's
            // own edges is exactly the gap area.
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            // The three rectangles fill the left gap, the right gap and the bottom strip across
            // the whole decorated width, so the corners are covered too.
            c.drawRect(left, top, child.getLeft(), bottom, mPaint);
            c.drawRect(child.getRight(), top, right, bottom, mPaint);
            c.drawRect(left, child.getBottom(), right, bottom, mPaint);
        }
    }

    /**
     * Collects the settings. Both spans default to 0, the colour defaults to 0 (transparent) and
     * showLastLine defaults to true.
     */
    public static class Builder {
        private final Context mContext;
        private float mHorizontalSpan;
        private float mVerticalSpan;
        private int mColor;
        private boolean mShowLastLine = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHorizontalSpan(float horizontalSpan) {
            mHorizontalSpan = horizontalSpan;
            return this;
        }

        public Builder setVerticalSpan(float verticalSpan) {
            mVerticalSpan = verticalSpan;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // The resource is resolved when this method is called, so mContext must be usable by
            // then.
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            mShowLastLine = showLastLine;
            return this;
        }

        /**
         * The decoration copies the values now, so later builder calls do not change a decoration
         * already built.
         */
        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
