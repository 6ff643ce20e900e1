/*
 * Base holder that forwards a click on its whole row to RvListener with the row view's id and its
 * adapter position. Subclasses fill in bindHolder.
 */
package io.dcloud.H5B3E0512.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener mListener;

    public abstract void bindHolder(T t, int position);

    public RvHolder(View itemView, int viewType, RvListener rvListener) {
        super(itemView);
        mListener = rvListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is -1 when the holder no longer has one in the adapter.
                mListener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }


}
