/*
 * Groups three callback interfaces for RecyclerView rows, each given the view and its adapter
 * position: one for a plain click, one for a long press, and one for a delete click.
 */
package io.dcloud.H5B3E0512.index.widget;

import android.view.View;

/**
 * Describe: 对Recycler添加的若干接口的定义. 类似于ListView中onItemClickListener，AdapterView.OnItemLongClickListener等
 */
public class RecyclerExtras {

    /**
     * Describe: 点击事件接口。
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Describe:长按的接口
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Describe:删除监听的接口
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }
}
