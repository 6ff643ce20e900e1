/*
 * Supplies the views for a wheel, one per item index plus an empty item view, each built from a
 * convertView and parent, and lets observers register for data-set changes.
 */
package com.example.mylib.View.wheelcity.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getEmptyItem(View convertView, ViewGroup parent);

    View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
