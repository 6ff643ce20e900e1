package io.dcloud.H5B3E0512.index.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder that finds its views once, in initView, and shows one item in bindView.
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
