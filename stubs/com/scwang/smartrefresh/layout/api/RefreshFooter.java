package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served here): the view shown below the
 * content while it is pulled up or loading more.
 */
public interface RefreshFooter {

    View getView();

    /**
     * Shows the given state of the layout.
     */
    void onStateChanged(RefreshState state);

    /**
     * While set, the footer tells that everything is loaded.
     */
    void setNoMoreData(boolean noMoreData);
}
