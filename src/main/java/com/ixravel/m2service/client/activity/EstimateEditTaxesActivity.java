/*
 * Edits one tax rate on the server, then mirrors the server's reply into the local tax rate table
 * before handing it back to the caller. createIntent packs the rate, or null for a new one, and
 * getViewModel seeds the view model from that extra once. The done menu or the delete button each
 * starts one request, and its success goes through finishWithResult. The local write runs before
 * the result is returned, so the caller only hears of a change the table already holds. Every
 * request shows a processing dialog until it ends and is kept in one CompositeDisposable that
 * onDestroy clears.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.dao.TaxRateDao;
import com.ixravel.m2service.client.databinding.ActivityEstimateEditTaxesBinding;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.model.estimate.EditEstimateTaxesResultModel;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Adds a tax rate, or edits or deletes the one passed in. The server change is also written to the
 * local tax rates, and the change comes back with RESULT_OK as an EditEstimateTaxesResultModel.
 */
public class EstimateEditTaxesActivity extends BasicActivity<ActivityEstimateEditTaxesBinding, EstimateEditTaxesViewModel> {

    /**
     * Written by createIntent and read back in getViewModel; both must use this same key.
     */
    private static final String TAX_RATE_KEY = "tax_rate";
    /**
     * Written by finishWithResult and read by getResultModelFromIntent.
     */
    private static final String RESULT_KEY = "result";

    /**
     * Holds the save and delete subscriptions; clearing it in onDestroy stops their callbacks from
     * calling finish or showing an error on a destroyed screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A null tax rate adds a new one.
     */
    public static Intent createIntent(Context context, TaxRateEntity taxRate) {
        Intent intent = new Intent(context, EstimateEditTaxesActivity.class);
        intent.putExtra(TAX_RATE_KEY, taxRate);
        return intent;
    }

    /**
     * Reads what finishWithResult stored. data must be the intent of a RESULT_OK return, because a
     * null data throws here.
     */
    public static EditEstimateTaxesResultModel getResultModelFromIntent(Intent data) {
        return (EditEstimateTaxesResultModel) data.getSerializableExtra(RESULT_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_estimate_edit_taxes;
    }

    /**
     * The tax rate is set here, before the binding first reads the view model's percent.
     */
    @Override
    public EstimateEditTaxesViewModel getViewModel() {
        EstimateEditTaxesViewModel model = ViewModelProviders.of(this).get(EstimateEditTaxesViewModel.class);
        // A null entity means the view model was just created. A model kept over a rotation
        // already holds its entity, so the intent is not read again and the user's edits are not
        // overwritten.
        if (model.getTaxRateEntity() == null) {
            model.setTaxRateEntity((TaxRateEntity) getIntent().getSerializableExtra(TAX_RATE_KEY));
            // Only a new rate starts at the default percent; an edited rate keeps the percent it
            // came with.
            if (model.getIsAddFlag()) {
                model.setPercent(EstimateEditTaxesViewModel.DEFAULT_TAX_RATE);
            }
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
        binding.btnDelete.setOnClickListener(v -> deleteTaxRate());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the base handling.
        if (item.getItemId() == R.id.menu_done) {
            saveTaxRate();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTaxRate() {
        TaxRateEntity taxRate = viewModel.getTaxRateEntity();
        // A blank or whitespace-only name stops the save before any request is made, with the
        // error shown on the name field.
        if (StringUtils.isTrimEmpty(taxRate.getName())) {
            binding.tilTaxName.setError(getString(R.string.msg_tax_name_empty));
            return;
        }

        ProService proService = AppContext.getInstance().getProService();
        TaxRateDao taxRateDao = AppContext.getInstance().getServicexDatabase().taxRateDao();
        // One flag picks both the endpoint and the action that is reported back, so the caller
        // inserts a new row or updates an existing one to match.
        boolean isAdd = viewModel.getIsAddFlag();
        Observable<TaxRateEntity> request = isAdd
                ? proService.createEstimateTaxesRate(taxRate)
                : proService.updateEstimateTaxesRate(taxRate);
        int action = isAdd ? EditEstimateTaxesResultModel.Action.ADD : EditEstimateTaxesResultModel.Action.UPDATE;

        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_saving);
        dialog.show();
        // The server's saved rate, not the local object, is stored and returned, so fields the
        // server fills in reach both the table and the list. The dialog is dismissed on success
        // and on failure; on failure the screen stays open with the error shown.
        Disposable disposable = request
                .flatMap(saved -> taxRateDao.insertOrUpdateCompletable(saved).andThen(Observable.just(saved)))
                .doFinally(dialog::dismiss)
                .subscribe(saved -> finishWithResult(new EditEstimateTaxesResultModel(action, saved)),
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    /**
     * Deletes on the server by the view model's tax rate id, then removes the local copy. The
     * server reply only signals success; the entity handed back is the one this screen was
     * showing.
     */
    private void deleteTaxRate() {
        TaxRateEntity taxRate = viewModel.getTaxRateEntity();
        TaxRateDao taxRateDao = AppContext.getInstance().getServicexDatabase().taxRateDao();

        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_deleting);
        dialog.show();
        // The local row is deleted only after the server call succeeds, so a failed call leaves
        // both copies in place.
        Disposable disposable = AppContext.getInstance().getProService().deleteEstimateTaxesRate(viewModel.getTaxRateId())
                .flatMap(response -> taxRateDao.deleteCompletable(taxRate).andThen(Observable.just(taxRate)))
                .doFinally(dialog::dismiss)
                .subscribe(deleted -> finishWithResult(new EditEstimateTaxesResultModel(EditEstimateTaxesResultModel.Action.DELETE, deleted)),
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    /**
     * Stores the result as a Serializable extra under RESULT_KEY, sets RESULT_OK and closes the
     * screen.
     */
    private void finishWithResult(EditEstimateTaxesResultModel result) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
