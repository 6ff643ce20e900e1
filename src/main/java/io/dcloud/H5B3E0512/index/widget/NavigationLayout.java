/*
 * Holds a horizontal RecyclerView of pages above a row of dots. setPageDatas cuts the list into
 * pages of rows times columns items. Each page is a nested RecyclerView with a column grid, whose
 * CellAdapter inflates cells and binds them through the caller's HomeMenuViewHolderCreator. A
 * PagerSnapHelper settles scrolling on whole pages, and when scrolling stops, the dot of the fully
 * visible page is highlighted. mPageCount is shared by the outer adapter, the dot row and
 * getPageCount.
 */
package io.dcloud.H5B3E0512.index.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import io.dcloud.H5B3E0512.index.holder.AbstractHolder;
import io.dcloud.H5B3E0512.index.holder.HomeMenuViewHolderCreator;

/**
 * A menu in pages of rows x columns cells, paged sideways, with a dot per page below when there is
 * more than one.
 */
public class NavigationLayout<T> extends LinearLayout {
    private final RecyclerView mPager;
    private final LinearLayout mIndicator;
    /**
     * Number of pages from the last setPageDatas call; 0 before any call.
     */
    private int mPageCount;

    public NavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPager = new RecyclerView(context);
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(manager);
        // Snapping leaves one page fully visible at rest, which the idle listener below relies on.
        new PagerSnapHelper().attachToRecyclerView(mPager);
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If no page is completely visible the position is -1, and every dot is drawn
                    // unselected.
                    selectDot(manager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(final int rows, final int columns, final List<T> datas,
                             final HomeMenuViewHolderCreator creator) {
        // rows and columns must both be at least 1, since pageSize is the divisor on the next
        // line.
        final int pageSize = rows * columns;
        // Rounds up: 10 items in 2 rows of 4 gives pageSize 8 and (10 + 7) / 8 = 2 pages; an empty
        // list gives 0 pages and no dots.
        mPageCount = (datas.size() + pageSize - 1) / pageSize;
        mPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView page = new RecyclerView(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                // The grid's span count is columns; rows matters only through pageSize, so a short
                // last page simply has fewer rows.
                page.setLayoutManager(new GridLayoutManager(parent.getContext(), columns));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // In the example above, page 1 covers index 8 up to min(16, 10) = 10, which is the
                // last two items.
                int from = position * pageSize;
                ((RecyclerView) holder.itemView).setAdapter(
                        new CellAdapter(datas.subList(from, Math.min(from + pageSize, datas.size())), creator));
            }

            @Override
            public int getItemCount() {
                return mPageCount;
            }
        });
        // Old dots are removed first, so repeated calls do not stack rows of dots.
        mIndicator.removeAllViews();
        if (mPageCount > 1) {
            // 6 dp in pixels: at density 3 each dot is 18 px, with 9 px side margins and 18 px
            // above and below.
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < mPageCount; i++) {
                View dot = new View(getContext());
                LayoutParams lp = new LayoutParams(size, size);
                lp.setMargins(size / 2, size, size / 2, size);
                mIndicator.addView(dot, lp);
            }
            // Highlights the first page, since a newly set adapter starts there.
            selectDot(0);
        }
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Rebuilds every dot's background on each call: dark gray for page and light gray for the
     * rest.
     */
    private void selectDot(int page) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == page ? Color.DKGRAY : Color.LTGRAY);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> mItems;
        private final HomeMenuViewHolderCreator mCreator;

        CellAdapter(List<T> items, HomeMenuViewHolderCreator creator) {
            mItems = items;
            mCreator = creator;
        }

        @Override
        public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every cell uses the creator's single layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            return mCreator.createHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(AbstractHolder holder, int position) {
            // The raw holder type makes this call unchecked; the creator's holder must accept
            // items of type T.
            holder.bindView(holder, mItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
