// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows whether all data is loaded; returns true if the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
