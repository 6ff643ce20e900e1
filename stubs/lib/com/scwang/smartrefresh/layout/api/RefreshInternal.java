// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what the layout asks of a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {
    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** Called while the header/footer is pulled or moves back; percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when refreshing/loading ends; returns how long (ms) to keep it shown before it moves back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
