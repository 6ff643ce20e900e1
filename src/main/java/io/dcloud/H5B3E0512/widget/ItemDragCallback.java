/*
 * Lets the user drag rows of a RecycleViewSimpleAdapter to new places, moving them one step at a
 * time. ItemTouchHelper first asks getMovementFlags which directions are allowed. It then calls
 * onMove for each position the row passes, and onMove reorders the adapter's data list and tells
 * the adapter. onSelectedChanged raises the row while it is dragged, and clearView lowers it when
 * the drag ends.
 */
package io.dcloud.H5B3E0512.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;

/**
 * Reorders the rows of a RecycleViewSimpleAdapter by dragging; the drag is started by the caller
 * (startDrag). The last row (the "add" tile) stays last. The dragged row is raised by |offset| px.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    /**
     * The list returned by getDataList is reordered directly by onMove, so the adapter's positions
     * must match that list's indexes.
     */
    private final RecycleViewSimpleAdapter<?> mAdapter;
    private final int mOffset;

    public ItemDragCallback(RecycleViewSimpleAdapter<?> adapter, int offset) {
        mAdapter = adapter;
        mOffset = offset;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drag is always allowed; a grid also gets sideways drag. The swipe flags are 0,
        // so onSwiped is never called.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<?> list = mAdapter.getDataList();
        // Refusing any move onto the final index keeps the last row where it is. For example, with
        // 5 rows a target at index 4 returns false and nothing is swapped.
        if (to == list.size() - 1) {
            return false;
        }
        // Adjacent swaps move one row and shift the rows between by one place, rather than
        // exchanging two rows. From 1 to 3 on [a,b,c,d,e]: swap(1,2) gives [a,c,b,d,e], then
        // swap(2,3) gives [a,c,d,b,e].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // The adapter is told only after the list has changed, so the rebound rows read the new
        // order.
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // Math.abs makes a negative offset raise the row as well.
            viewHolder.itemView.setTranslationZ(Math.abs(mOffset));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Without this reset, the row and any holder recycled from it would stay raised after the
        // drop.
        viewHolder.itemView.setTranslationZ(0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
