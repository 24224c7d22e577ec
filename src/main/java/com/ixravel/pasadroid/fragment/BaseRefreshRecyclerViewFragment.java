/*
 * Extends the list base with pull-to-refresh and paged load-more. pageIndex starts at 1; a refresh
 * resets it to 1 and a load-more increments it, and each then calls loadData, which reads the page
 * from pageIndex. onDataLoaded replaces the list for page 1 and appends for later pages. It also
 * ends the refresh and load-more animations and sets the no-more-data footer.
 */
package com.ixravel.pasadroid.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixravel.pasadroid.widget.LoadingBar;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecyclerViewFragment<T> extends BaseRecyclerViewFragment<T> implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Milliseconds after which the refresh or load-more animation ends even if no result arrives.
     */
    protected static final int DELAY_TIME = 5000;

    protected int pageIndex = 1;

    @Override
    protected void onStartToLoadData() {
        // Unlike the base, this keeps the current rows and shows the progress state only for a
        // first page when nothing is listed yet.
        if (pageIndex == 1 && adapter.getDataCount() == 0) {
            loadingBar.setState(LoadingBar.State.InProgress);
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        setRefreshEnable(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDataLoaded(List<T> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Only an empty first page counts as Empty; an empty later page keeps the list and marks
        // that no more data exists.
        if (pageIndex == 1 && (list == null || list.size() == 0)) {
            loadingBar.setState(LoadingBar.State.Empty);

            adapter.setData(null);
            refreshLayout.setEnableLoadMore(false);
        } else {
            loadingBar.setState(LoadingBar.State.Complete);
            refreshLayout.setEnableLoadMore(true);

            if (pageIndex == 1) {
                final RefreshHeader header = refreshLayout.getRefreshHeader();

                if (header instanceof ClassicsHeader) {
                    ((ClassicsHeader) refreshLayout.getRefreshHeader()).setLastUpdateTime(new Date());
                }

                // A new first page clears the no-more-data flag, so load-more works again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
                adapter.setData(list);
            } else {
                if (list == null || list.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    adapter.insert(list);

                    refreshLayout.setNoMoreData(false);
                }
            }
        }
    }

    @Override
    protected void onLoadDataFailed() {
        super.onLoadDataFailed();

        // A failed later page is fetched again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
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
        pageIndex++;
        refreshLayout.finishLoadMore(DELAY_TIME);
        loadData();
    }
}
