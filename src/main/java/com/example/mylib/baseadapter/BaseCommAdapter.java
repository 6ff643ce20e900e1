/*
 * A ListView and GridView adapter that owns a private list. getView gets a reused or new row
 * holder, and subclasses name the row layout and fill each row in bindView. The setters replace,
 * append to or clear the items and then redraw every row.
 */
package com.example.mylib.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter: subclasses name the row layout and fill a row from its item.
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Owned by the adapter; outside code only reaches it through getAllListDatas.
     */
    private final List<T> mDatas = new ArrayList<>();

    public BaseCommAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLVItemViewLayoutID();

    public abstract void bindView(int position, T item, ViewHolder holder);

    public void setListDatas(List<T> datas) {
        // The copy comes first because datas may be this same list, obtained from getAllListDatas;
        // clearing first would lose the items.
        List<T> copy = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    public void setAllListDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so any change to it needs notifyDataSetChanged to appear.
     */
    public List<T> getAllListDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row's holder when there is one, otherwise inflates the layout.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLVItemViewLayoutID());
        bindView(position, getItem(position), holder);
        return holder.getConvertView();
    }
}
