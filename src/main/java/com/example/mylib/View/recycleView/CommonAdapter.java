/*
 * A RecyclerView adapter with a single row layout over a list of items. Subclasses fill each row
 * in convert() through the ViewHolder's cached view lookups. The setters replace, append to or
 * clear the list and then redraw every row.
 */
package com.example.mylib.View.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A non-null list is used as it is, so the caller and the adapter share it; null becomes a
        // new empty list.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    public void setDataList(List<T> datas) {
        // The copy comes first because datas may be mDatas itself, for example the list returned
        // by getDatas(); clearing it first would leave nothing to add.
        List<T> copy = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items instead of replacing them; null appends nothing but still
     * redraws.
     */
    public void setAllDataList(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setClearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes to it show only after a notify call.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
