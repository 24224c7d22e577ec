/*
 * Base activity for a single list screen. onCreate sets the layout, wires a loading bar, a
 * RecyclerView and a refresh layout, then calls the subclass's loadData. Subclasses supply the
 * adapter and the loading code, and report progress through onStartToLoadData, onDataLoaded and
 * onLoadDataFailed, which move the loading bar between in-progress, empty, complete and error
 * states. The loading bar's reload button calls reloadData, which by default loads again.
 */
package com.ixravel.m2service.client.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.LoadingBar;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseRecyclerViewActivity<T> extends BaseActivity {

    protected RecyclerViewAdapter<T> adapter;
    protected LoadingBar loadingBar;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initViews looks them up. initViews must also run before
        // loadData, because the load callbacks use adapter and loadingBar.
        setContentView(getLayoutId());
        initViews();
        loadData();
    }

    protected void initViews() {
        // Created first so it can be attached to the RecyclerView below. The layout must contain
        // the loadingBar, recyclerView and refreshLayout ids.
        adapter = createAdapter();

        loadingBar = findViewById(R.id.loadingBar);
        loadingBar.setListener(new LoadingBar.IReloadListener() {
            @Override
            public void onReload() {
                reloadData();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more start switched off here; the refresh subclass turns them
        // back on.
        setRefreshEnable(false);
    }

    protected void setRefreshEnable(boolean isEnable) {
        refreshLayout.setEnableLoadMore(isEnable);
        refreshLayout.setEnableRefresh(isEnable);
    }

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @NonNull
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getDrawable(R.drawable.shape_split_line);
        if (null != drawable) {
            itemDecoration.setDrawable(drawable);
        }
        return itemDecoration;
    }

    @NonNull
    protected abstract RecyclerViewAdapter<T> createAdapter();

    protected void onStartToLoadData() {
        loadingBar.setState(LoadingBar.State.InProgress);
        // Clears the previous rows so old items are not shown under the progress state.
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    protected void onDataLoaded(List<T> list) {
        // Nothing to show
        if (null == list || list.size() == 0) {
            loadingBar.setState(LoadingBar.State.Empty);
            return;
        }

        loadingBar.setState(LoadingBar.State.Complete);
        adapter.setData(list);
    }

    protected void onLoadDataFailed() {
        loadingBar.setState(LoadingBar.State.Error);
    }

    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    protected abstract void loadData();

    protected void reloadData() {
        loadData();
    }
}
