package io.dcloud.H5B3E0512.adapter.base;

import io.dcloud.H5B3E0512.index.widget.RecyclerExtras;

/**
 * Told of a long press on a row of a RecycleViewSimpleAdapter: the row's item view and its position.
 */
public interface RVItemLongClickListener extends RecyclerExtras.OnItemLongClickListener {
}
