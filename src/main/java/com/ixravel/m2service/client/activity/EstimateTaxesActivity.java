/*
 * Shows the tax rates in the recycler list set up by BaseRecyclerViewActivity, loading them
 * through the repository's network call. Both a row tap and the add item open
 * EstimateEditTaxesActivity under one request code. onActivityResult then applies the returned
 * action to the adapter instead of reloading the whole list, and sets the loading bar from the
 * adapter's row count.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EstimateTaxesAdapter;
import com.ixravel.m2service.client.base.BaseRecyclerViewActivity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.model.estimate.EditEstimateTaxesResultModel;
import com.ixravel.pasadroid.widget.LoadingBar;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Lists the tax rates from the server. A row opens the rate in EstimateEditTaxesActivity, the add
 * item starts a new one, and the returned change is applied to the list.
 */
public class EstimateTaxesActivity extends BaseRecyclerViewActivity<TaxRateEntity> {

    /**
     * One code serves both add and edit; the action inside the result tells them apart.
     */
    private static final int REQUEST_EDIT_TAX_RATE = 1;

    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context) {
        return new Intent(context, EstimateTaxesActivity.class);
    }

    @NonNull
    @Override
    protected RecyclerViewAdapter<TaxRateEntity> createAdapter() {
        EstimateTaxesAdapter taxesAdapter = new EstimateTaxesAdapter();
        taxesAdapter.setListener((index, item, holder) ->
                startActivityForResult(EstimateEditTaxesActivity.createIntent(this, item), REQUEST_EDIT_TAX_RATE));
        return taxesAdapter;
    }

    @Override
    protected void loadData() {
        // Puts the base screen into its loading state first. A successful load passes the list to
        // onDataLoaded, and any error goes to onLoadDataFailed.
        onStartToLoadData();
        Disposable disposable = AppContext.getInstance().getUserContext().getEstimateItemRepository().getNetworkTaxRates()
                .subscribe(this::onDataLoaded, throwable -> onLoadDataFailed());
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing stops a load still in flight, so its callbacks never reach the destroyed
        // screen.
        disposables.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            startActivityForResult(EstimateEditTaxesActivity.createIntent(this, null), REQUEST_EDIT_TAX_RATE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result from another request, changes nothing.
        if (requestCode != REQUEST_EDIT_TAX_RATE || resultCode != Activity.RESULT_OK) {
            return;
        }

        EditEstimateTaxesResultModel result = EstimateEditTaxesActivity.getResultModelFromIntent(data);
        // An action that matches no case changes no row, but the loading bar is still reset below.
        switch (result.getAction()) {
            case EditEstimateTaxesResultModel.Action.ADD:
                adapter.insert(result.getTaxesModel());
                break;
            case EditEstimateTaxesResultModel.Action.UPDATE:
                adapter.update(result.getTaxesModel());
                break;
            case EditEstimateTaxesResultModel.Action.DELETE:
                adapter.remove(result.getTaxesModel());
                break;
        }
        // For example, deleting the last rate leaves a count of 0, which shows the Empty state,
        // while adding the first rate switches it to Complete.
        loadingBar.setState(adapter.getDataCount() == 0 ? LoadingBar.State.Empty : LoadingBar.State.Complete);
    }
}
