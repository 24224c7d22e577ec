package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.adapter.ProductAdapter;
import com.ixravel.m2service.client.base.BaseRefreshRecyclerViewActivity;
import com.ixravel.m2service.client.businessObject.Product;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Lists the products of Products/GetList page by page: pull to refresh reloads page 1, and loading
 * more asks for the next page.
 */
public class ProductListActivity extends BaseRefreshRecyclerViewActivity<Product> {

    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context) {
        return new Intent(context, ProductListActivity.class);
    }

    @NonNull
    @Override
    protected RecyclerViewAdapter<Product> createAdapter() {
        return new ProductAdapter();
    }

    @Override
    protected void loadData() {
        onStartToLoadData();
        Disposable disposable = AppContext.getInstance().getProService().getProductsList(pageIndex)
                .subscribe(this::onDataLoaded, throwable -> onLoadDataFailed());
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
