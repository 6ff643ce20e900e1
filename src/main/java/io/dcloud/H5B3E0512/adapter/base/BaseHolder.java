/*
 * Row holder for RecycleViewSimpleAdapter. bindHolder passes each item to the adapter's bindData,
 * and the setters find their views by id through a cache kept per holder, so a recycled row skips
 * findViewById after the first lookup.
 */
package io.dcloud.H5B3E0512.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5B3E0512.adapter.RvHolder;
import io.dcloud.H5B3E0512.adapter.RvListener;

/**
 * The holder of RecycleViewSimpleAdapter: finds the views of its row once and hands binding back
 * to the adapter's bindData.
 */
public class BaseHolder extends RvHolder<Object> {
    /**
     * Maps view ids to views. An id that findViewById cannot find is stored as null and is looked
     * up again on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final RecycleViewSimpleAdapter mAdapter;

    BaseHolder(View itemView, int viewType, RvListener listener, RecycleViewSimpleAdapter adapter) {
        super(itemView, viewType, listener);
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindHolder(Object t, int position) {
        mAdapter.bindData(this, t);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * Returns this so that setter calls can be chained on one holder.
     */
    public BaseHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /** Loads an image URL, file path or android.resource:// URI into the ImageView. */
    public BaseHolder setImageURI(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext()).load(url).into(imageView);
        return this;
    }
}
