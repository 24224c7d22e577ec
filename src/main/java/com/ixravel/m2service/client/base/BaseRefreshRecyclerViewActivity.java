/*
 * Adds paged pull-to-refresh and load-more to the list activity: a refresh resets pageIndex to 1,
 * a load-more increments it, and both then call loadData. onDataLoaded replaces the list for page
 * 1 and appends for later pages, while onLoadDataFailed steps the page back. Each gesture also
 * schedules its own finish after DELAY_TIME milliseconds, so the spinner stops after 5 seconds
 * even if no result arrives.
 */
package com.ixravel.m2service.client.base;

import androidx.annotation.NonNull;

import com.ixravel.pasadroid.widget.LoadingBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecyclerViewActivity<T> extends BaseRecyclerViewActivity<T>
        implements OnRefreshListener, OnLoadMoreListener {

    protected static final int DELAY_TIME = 5000;

    /**
     * One-based page to fetch. Only onRefresh, onLoadMore and a failed load change it.
     */
    protected int pageIndex = 1;

    @Override
    protected void onStartToLoadData() {
        // There is no data in the adapter yet
        if (pageIndex == 1 && adapter.getDataCount() == 0) {
            loadingBar.setState(LoadingBar.State.InProgress);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshEnable(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDataLoaded(List<T> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty first page shows the empty state and disables load-more. An empty later page
        // keeps the existing rows and only marks that there is no more data.
        if (pageIndex == 1 && (null == list || list.size() == 0)) {
            loadingBar.setState(LoadingBar.State.Empty);
            adapter.setData(null);
            refreshLayout.setEnableLoadMore(false);
        } else {
            loadingBar.setState(LoadingBar.State.Complete);
            refreshLayout.setEnableLoadMore(true);
            if (pageIndex == 1) {
                // Only the library's classic header shows a last-update time; other headers are
                // left as they are.
                if (refreshLayout.getRefreshHeader() instanceof ClassicsHeader) {
                    ((ClassicsHeader) refreshLayout.getRefreshHeader()).setLastUpdateTime(new Date());
                }
                refreshLayout.setNoMoreData(false);
                adapter.setData(list);
            } else {
                if (null != list && list.size() != 0) {
                    adapter.insert(list);
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        }
    }

    @Override
    protected void onLoadDataFailed() {
        super.onLoadDataFailed();
        // Keeps pageIndex at 1 or more, since a failed refresh is already on page 1.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        refreshLayout.finishRefresh(DELAY_TIME);
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is rolled back if the load fails. For example, after page 2 fails, the
        // next load-more asks for page 2 again.
        pageIndex += 1;
        refreshLayout.finishLoadMore(DELAY_TIME);
        loadData();
    }
}
