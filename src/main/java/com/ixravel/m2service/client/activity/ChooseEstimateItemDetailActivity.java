package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EditEstimateItemTaxAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityEditEstimateItemBinding;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.viewModel.EditEstimateItemViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Edits one estimate item: name, description, quantity, price, unit and which tax rates apply. A
 * catalog item is created or updated on the server when done, and can be deleted here; a line of
 * the estimate being edited is only handed back. Done returns the item with RESULT_OK.
 */
public class ChooseEstimateItemDetailActivity extends BasicActivity<ActivityEditEstimateItemBinding, EditEstimateItemViewModel> {

    private static final String ITEM_KEY = "estimate_item";
    private static final String IS_ESTIMATE_LINE_KEY = "is_estimate_line";
    private static final int REQUEST_TAX_RATES = 1;

    private CompositeDisposable disposables = new CompositeDisposable();
    private EditEstimateItemTaxAdapter taxAdapter;
    private boolean isEstimateLine;

    /**
     * @param item           the item to edit, or null for a new catalog item
     * @param isEstimateLine true for a line of the estimate being edited: it is returned without
     *                       a server call and cannot be deleted here
     */
    public static Intent createIntent(Context context, EstimateItemEntity item, boolean isEstimateLine) {
        Intent intent = new Intent(context, ChooseEstimateItemDetailActivity.class);
        intent.putExtra(ITEM_KEY, item);
        intent.putExtra(IS_ESTIMATE_LINE_KEY, isEstimateLine);
        return intent;
    }

    public static EstimateItemEntity getModelFromIntent(Intent data) {
        return (EstimateItemEntity) data.getSerializableExtra(ITEM_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_estimate_item;
    }

    /**
     * The item is set here, before the binding first reads it.
     */
    @Override
    public EditEstimateItemViewModel getViewModel() {
        isEstimateLine = getIntent().getBooleanExtra(IS_ESTIMATE_LINE_KEY, false);
        EditEstimateItemViewModel model = ViewModelProviders.of(this).get(EditEstimateItemViewModel.class);
        if (model.getType().get() == 0) {
            model.setEstimateItemRepository(AppContext.getInstance().getUserContext().getEstimateItemRepository());
            model.setEstimateItemEntity((EstimateItemEntity) getIntent().getSerializableExtra(ITEM_KEY));
            model.setShowDelete(!isEstimateLine);
            model.bindData();
        }
        return model;
    }

    // binding variable id of the view model
    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public void setupView() {
        super.setupView();
        taxAdapter = new EditEstimateItemTaxAdapter();
        taxAdapter.setSwitchChangeListener(viewModel::onMoneyChange);
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecycler.setAdapter(taxAdapter);

        // Typed quantities and prices reach the item, which recomputes the total.
        viewModel.getQuantity().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.notifyQuantityChange();
            }
        });
        viewModel.getRate().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.notifyRateChange();
            }
        });

        binding.tvAddTax.setOnClickListener(v ->
                startActivityForResult(EstimateTaxesActivity.createIntent(this), REQUEST_TAX_RATES));
        binding.tvDeleteItem.setOnClickListener(v -> deleteItem());
    }

    @Override
    public void initData() {
        super.initData();
        loadTaxRates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tax rates may have been added, changed or deleted there.
        if (requestCode == REQUEST_TAX_RATES) {
            loadTaxRates();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveItem();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadTaxRates() {
        Disposable disposable = viewModel.initTaxRates()
                .subscribe(taxRates -> {
                    taxAdapter.setData(taxRates);
                    viewModel.onMoneyChange();
                }, throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }

    private void saveItem() {
        EstimateItemEntity item = viewModel.getEstimateItemEntity();
        if (StringUtils.isTrimEmpty(item.getName())) {
            binding.tilSKU.setError(getString(R.string.msg_item_name_empty));
            return;
        }

        if (isEstimateLine) {
            finishWithItem(item);
            return;
        }

        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_saving);
        dialog.show();
        io.reactivex.Observable<EstimateItemEntity> request = viewModel.getType().get() == EditEstimateItemViewModel.TYPE_NEW
                ? viewModel.createEstimate(item)
                : viewModel.updateEstimate();
        Disposable disposable = request
                .doFinally(dialog::dismiss)
                .subscribe(this::finishWithItem,
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    /**
     * Deleting removes the item from the catalog and closes the screen without a result.
     */
    private void deleteItem() {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_deleting);
        dialog.show();
        Disposable disposable = viewModel.deleteEstimate()
                .doFinally(dialog::dismiss)
                .subscribe(deleted -> finish(),
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    private void finishWithItem(EstimateItemEntity item) {
        Intent intent = new Intent();
        intent.putExtra(ITEM_KEY, item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
