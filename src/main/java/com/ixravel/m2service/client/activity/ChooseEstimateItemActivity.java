package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EstimateItemAdapter;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.utils.DividerItemDecorationUtils;
import com.ixravel.m2service.client.viewModel.EstimateItemListViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The item catalog, searchable by name. A tapped item, or a new one from the add item, opens in
 * ChooseEstimateItemDetailActivity; the item saved there is returned with RESULT_OK as the chosen
 * line item.
 */
public class ChooseEstimateItemActivity extends BaseActivity {

    private static final String ITEM_KEY = "estimate_item";
    private static final int REQUEST_ITEM_DETAIL = 1;

    private CompositeDisposable disposables = new CompositeDisposable();
    private EstimateItemListViewModel viewModel;
    private EstimateItemAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChooseEstimateItemActivity.class);
    }

    public static EstimateItemEntity getEstimateItemModelFromIntent(Intent data) {
        return (EstimateItemEntity) data.getSerializableExtra(ITEM_KEY);
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        viewModel = ViewModelProviders.of(this).get(EstimateItemListViewModel.class);
        viewModel.setEstimateItemRepository(AppContext.getInstance().getUserContext().getEstimateItemRepository());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_estimate_item);

        adapter = new EstimateItemAdapter();
        adapter.setOnItemClickListener(item ->
                startActivityForResult(ChooseEstimateItemDetailActivity.createIntent(this, item, false), REQUEST_ITEM_DETAIL));
        RecyclerView recyclerView = findViewById(R.id.rvRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DividerItemDecorationUtils.createVerticalItemDecoration(this));
        recyclerView.setAdapter(adapter);

        SearchView searchView = findViewById(R.id.svSearchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showItems(viewModel.searchEstimateItems(newText));
                return true;
            }
        });

        // An empty keyword lists the whole catalog.
        showItems(viewModel.searchEstimateItems(null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (adapter != null) {
            adapter.unbind();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            startActivityForResult(ChooseEstimateItemDetailActivity.createIntent(this, null, false), REQUEST_ITEM_DETAIL);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ITEM_DETAIL) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(ITEM_KEY, ChooseEstimateItemDetailActivity.getModelFromIntent(data));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // The item may have been deleted there: the last search runs again.
            showItems(viewModel.searchEstimateItems());
        }
    }

    private void showItems(Single<ObservableList<EstimateItemEntity>> search) {
        Disposable disposable = search
                .subscribe(items -> {
                    adapter.unbind();
                    adapter.bind(items);
                }, throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }
}
