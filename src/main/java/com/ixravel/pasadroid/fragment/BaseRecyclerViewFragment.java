/*
 * Base for screens that show one list loaded by a subclass. onCreateView inflates the layout,
 * wires the adapter, layout manager, divider and loading bar, and then calls loadData. Subclasses
 * report progress through onStartToLoadData, onDataLoaded and onLoadDataFailed, which switch the
 * loading bar's state and the adapter's contents. The loading bar's reload action calls
 * reloadData, which loads again.
 */
package com.ixravel.pasadroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.pasadroid.R;
import com.ixravel.pasadroid.widget.LoadingBar;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {
    protected RecyclerViewAdapter<T> adapter;
    protected SmartRefreshLayout refreshLayout;
    protected LoadingBar loadingBar;
    protected RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);

        // The views must exist before loadData runs, since the load callbacks use the loading bar
        // and the adapter.
        initViews(root);

        loadData();

        return root;
    }

    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    protected void initViews(View root) {
        adapter = createAdapter();
        loadingBar = root.findViewById(R.id.loadingBar);
        loadingBar.setListener(new LoadingBar.IReloadListener() {
            @Override
            public void onReload() {
                reloadData();
            }
        });
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are off by default; subclasses turn them on with
        // setRefreshEnable.
        setRefreshEnable(false);
    }

    protected void setRefreshEnable(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
        refreshLayout.setEnableRefresh(enable);
    }

    protected abstract RecyclerViewAdapter<T> createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses the activity cached in onCreate, which runs before onCreateView, so the field is
        // already set here.
        return new LinearLayoutManager(activity);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getContext().getDrawable(R.drawable.shape_split_line));

        return decoration;
    }

    protected void onStartToLoadData() {
        loadingBar.setState(LoadingBar.State.InProgress);

        // Clears the previous list so that old rows are not shown while the new load is in
        // progress.
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    protected void onDataLoaded(List<T> list) {
        // On a null or empty list only the bar switches to Empty; the adapter keeps whatever it
        // held, which is nothing if onStartToLoadData ran first.
        if (list == null || list.size() == 0) {
            loadingBar.setState(LoadingBar.State.Empty);
        } else {
            loadingBar.setState(LoadingBar.State.Complete);

            adapter.setData(list);
        }
    }

    protected void onLoadDataFailed() {
        loadingBar.setState(LoadingBar.State.Error);
    }

    protected abstract void loadData();

    protected void reloadData() {
        loadData();
    }
}
