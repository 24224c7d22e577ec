package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here): the layout as its
 * listeners see it.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh state after the given delay in milliseconds.
     */
    void finishRefresh(int delayed);

    /**
     * Ends the load-more state after the given delay in milliseconds.
     */
    void finishLoadMore(int delayed);
}
