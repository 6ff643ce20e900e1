/*
 * Spaces items in a staggered grid. Every item gets space above it, and its left and right padding
 * depend on whether its span index is even or odd.
 */
package io.dcloud.H5B3E0512.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int columnCount;//列数

    public StaggeredItemDecoration(int space,int columnCount) {
        this.space = space;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = space;
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // The span index is the column the item sits in, not its adapter position. With space 10,
        // span 0 gets left 10 and right 5, and span 1 gets left 5 and right 10. The gap between
        // the two columns is then 10, the same as the outer edges.
        int position = params.getSpanIndex();
        if(position%2 == 0){
            outRect.left = space;
            outRect.right = space/2;
        }else{
            outRect.left = space/2;
            outRect.right = space;
        }
    }
}
