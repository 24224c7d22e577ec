/*
 * Builds its view model through a factory holding the contract from the intent, and the view model
 * then decides whether this is an add or an edit. Done checks canSaveData and runs createContract
 * or updateContract; the delete button runs deleteContract. Each request shows a processing dialog
 * that doFinally dismisses. A success finishes through finishWithResult, while an error is shown
 * through HttpResponseErrorUtil and leaves the screen open. Pending requests are dropped in
 * onDestroy.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityEstimateEditContractsBinding;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.model.estimate.EditEstimateContractResultModel;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.viewModel.EditContractViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Adds a contract template, or edits or deletes the one passed in; a contract that was never saved
 * (term id 0) is created. The switch makes it the default contract of new estimates. The change
 * comes back with RESULT_OK as an EditEstimateContractResultModel.
 */
public class EditContractActivity extends BasicActivity<ActivityEstimateEditContractsBinding, EditContractViewModel> {

    /**
     * The contract comes in under this key, but the result goes out under RESULT_KEY as a result
     * model.
     */
    private static final String CONTRACT_KEY = "contract";
    private static final String RESULT_KEY = "result";

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A null contract adds a new one.
     */
    public static Intent CreateIntent(Context context, ContractEntity contract) {
        Intent intent = new Intent(context, EditContractActivity.class);
        intent.putExtra(CONTRACT_KEY, contract);
        return intent;
    }

    /**
     * Returns null if the intent has no result extra.
     */
    public static EditEstimateContractResultModel getResultModelFromIntent(Intent data) {
        return (EditEstimateContractResultModel) data.getSerializableExtra(RESULT_KEY);
    }

    /**
     * The saved contract, or null when it was deleted.
     */
    public static ContractEntity getModelFromIntent(Intent data) {
        EditEstimateContractResultModel result = getResultModelFromIntent(data);
        // The result is used without a null check, so data must be a RESULT_OK intent from this
        // activity. On DELETE the model still holds the deleted contract (see deleteContract), so
        // the null comes from this check.
        return result.getAction() == EditEstimateContractResultModel.Action.DELETE ? null : result.getContractModel();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_estimate_edit_contracts;
    }

    @Override
    public EditContractViewModel getViewModel() {
        // ViewModelProviders gives back the existing view model for this activity, for example
        // after a rotation, so the factory and this contract only take effect when it is first
        // created.
        ContractEntity contract = (ContractEntity) getIntent().getSerializableExtra(CONTRACT_KEY);
        return ViewModelProviders.of(this, new EditContractViewModel.EditContractViewModelFactory(contract))
                .get(EditContractViewModel.class);
    }

    // binding variable id of the view model
    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public void setupView() {
        // The base setup runs first; only the delete click is added here.
        super.setupView();
        binding.btnDelete.setOnClickListener(v -> deleteContract());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing a pending save or delete also runs its doFinally, closing the processing
        // dialog, and its callbacks no longer finish or show errors.
        disposables.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveContract();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveContract() {
        // An empty contract is refused with a toast; nothing is sent and the screen stays open.
        if (!viewModel.canSaveData()) {
            ToastUtils.showShort(R.string.msg_contract_empty);
            return;
        }

        // isAdd is read once, so the request that is sent and the action that is reported back
        // always agree.
        boolean isAdd = viewModel.isAddContract();
        Single<ContractEntity> request = isAdd ? viewModel.createContract() : viewModel.updateContract();
        int action = isAdd ? EditEstimateContractResultModel.Action.ADD : EditEstimateContractResultModel.Action.UPDATE;

        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_saving);
        dialog.show();
        // doFinally dismisses the dialog on success, on error and on disposal, so it never stays
        // up after the request ends.
        Disposable disposable = request
                .doFinally(dialog::dismiss)
                .subscribe(contract -> finishWithResult(new EditEstimateContractResultModel(action, contract)),
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    private void deleteContract() {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_deleting);
        dialog.show();
        // deleteContract emits no value, so the result carries the view model's current contract,
        // which tells the caller which contract went.
        Disposable disposable = viewModel.deleteContract()
                .doFinally(dialog::dismiss)
                .subscribe(() -> finishWithResult(new EditEstimateContractResultModel(EditEstimateContractResultModel.Action.DELETE, viewModel.getContract())),
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    /**
     * Used by both save and delete: it puts the result model under RESULT_KEY, sets RESULT_OK and
     * closes the screen.
     */
    private void finishWithResult(EditEstimateContractResultModel result) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
