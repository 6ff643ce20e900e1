/*
 * Links pull-to-refresh to the search bar passed in: header movement sets the bar's alpha, and the
 * return to the idle state makes it fully visible again.
 */
package io.dcloud.H5B3E0512.index.holder;

import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Fades the floating search bar out while the refresh header is pulled down, and back in when
 * the header has gone.
 */
public class CustomOnMultiPurposeListener implements OnMultiPurposeListener {
    private final LinearLayout mSearchLayout;

    public CustomOnMultiPurposeListener(LinearLayout searchLayout) {
        mSearchLayout = searchLayout;
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
        // percent goes past 1 when the header is dragged beyond its height; the clamp keeps alpha
        // at 0 then, e.g. percent 0.3 gives 0.7 and 1.4 gives 0.
        mSearchLayout.setAlpha(1f - Math.min(percent, 1f));
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Alpha is reset on None whatever percent was last reported, so the bar is fully shown
        // once the refresh cycle is over.
        if (newState == RefreshState.None) {
            mSearchLayout.setAlpha(1f);
        }
    }
}
