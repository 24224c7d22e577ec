package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served here): the view shown above the
 * content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    View getView();

    /**
     * Shows the given state of the layout.
     */
    void onStateChanged(RefreshState state);
}
