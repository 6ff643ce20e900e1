/*
 * Adapter for lists with one row layout. getHolder builds a BaseHolder for each row and wires taps
 * and long presses to listeners that are read when the event happens, so they may be set after
 * rows exist. The data methods change the shared list and then refresh the view.
 */
package io.dcloud.H5B3E0512.adapter.base;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5B3E0512.adapter.RvAdapter;
import io.dcloud.H5B3E0512.adapter.RvHolder;

/**
 * A list adapter with one row layout: subclasses bind each item in bindData. setData keeps the
 * caller's list, so later changes to that list show after notifyDataSetChanged. Taps and long
 * presses report the row's item view and position.
 */
public abstract class RecycleViewSimpleAdapter<T> extends RvAdapter<T> {
    private final int mLayoutId;
    private RVItemClickListener mOnItemClickListener;
    private RVItemLongClickListener mOnItemLongClickListener;

    public RecycleViewSimpleAdapter(Context context, int layoutId) {
        // Starts with an empty mutable list, so setAddData works before any setData.
        super(context, new ArrayList<T>(), null);
        mLayoutId = layoutId;
    }

    protected abstract void bindData(BaseHolder holder, T t);

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected RvHolder getHolder(final View view, int viewType) {
        final BaseHolder holder = new BaseHolder(view, viewType, (id, position) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
        }, this);
        view.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener == null) {
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
            // getAdapterPosition is read at press time, so the position stays right after earlier
            // rows are removed.
            mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
            return true;
        });
        return holder;
    }

    public void setData(List<T> list) {
        // setAddData, clearDataList and removeDataList later change this same list. A fixed-size
        // list, such as one from Arrays.asList, makes them throw UnsupportedOperationException.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return list;
    }

    public void setAddData(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAddData(List<T> data) {
        list.clear();
        setAddData(data);
    }

    public void clearDataList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void removeDataList(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows that moved up. With 5 items, removing position 1 leaves 4 and refreshes
        // positions 1 to 3.
        notifyItemRangeChanged(position, list.size() - position);
    }

    public void setOnItemClickListener(RVItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(RVItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
}
