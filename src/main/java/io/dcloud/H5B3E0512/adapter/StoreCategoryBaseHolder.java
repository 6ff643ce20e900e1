/*
 * A generic RecyclerView holder base that inflates the layout resId inside parent without
 * attaching it, with refreshData(model, position) as the hook for filling a row.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class StoreCategoryBaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * The inflater comes from the parent's context, so the row picks up that context's theme.
     */
    public StoreCategoryBaseHolder(int resId,ViewGroup parent,int viewType){
        super(((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(resId,parent,false));
    }
    public void refreshData(T model,int position){

    }


}
