package io.dcloud.H5B3E0512.adapter;

/**
 * Callback that receives a clicked row's view id and adapter position.
 */
public interface RvListener {
    void onItemClick(int id, int position);
}
