/*
 * Loads the contracts through the view model and binds them to the adapter, with onContractClicked
 * as the row click handler. A LiveData of the default contract id keeps the adapter's default
 * marker in step with the view model. A tap either returns the contract in choose mode or opens
 * EditContractActivity, and the add item opens the editor with no contract. Each RESULT_OK from
 * the editor goes to the view model as the contract together with its action. onDestroy disposes
 * pending loads and unbinds the adapter.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EstimateContractsAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityEstimateContractBinding;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.model.estimate.EditEstimateContractResultModel;
import com.ixravel.m2service.client.utils.DividerItemDecorationUtils;
import com.ixravel.m2service.client.viewModel.ContractListViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Lists the saved contract templates and marks the default one. When choosing, a tapped contract
 * is returned with RESULT_OK; otherwise it opens in EditContractActivity. The add item creates a
 * contract there, and the returned change is applied to the list.
 */
public class EstimateContractsActivity extends BasicActivity<ActivityEstimateContractBinding, ContractListViewModel> {

    private static final String CHOOSE_KEY = "choose";
    private static final String CONTRACT_KEY = "contract";
    /**
     * Add and edit share this code; the action in the returned result tells them apart.
     */
    private static final int REQUEST_EDIT_CONTRACT = 1;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in setupView; onDestroy checks it for null before unbinding.
     */
    private EstimateContractsAdapter adapter;

    public static Intent CreateIntent(Context context, boolean isChoose) {
        Intent intent = new Intent(context, EstimateContractsActivity.class);
        intent.putExtra(CHOOSE_KEY, isChoose);
        return intent;
    }

    public static ContractEntity getModelFromIntent(Intent data) {
        // Returns null if the result has no contract extra.
        return (ContractEntity) data.getSerializableExtra(CONTRACT_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_estimate_contract;
    }

    @Override
    public ContractListViewModel getViewModel() {
        return ViewModelProviders.of(this).get(ContractListViewModel.class);
    }

    // binding variable id of the view model
    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public void setupView() {
        super.setupView();
        adapter = new EstimateContractsAdapter();
        binding.rvContracts.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContracts.addItemDecoration(DividerItemDecorationUtils.createVerticalItemDecoration(this));
        // Rows are bound later, once loadContracts emits.
        binding.rvContracts.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Refreshes the rows of the previous and the new default contract.
        viewModel.getDefaultContractIdLD().observe(this, defaultId -> {
            // The lookup uses the id the adapter still holds, before setDefaultId replaces it, so
            // it finds the row of the previous default. For example, when the default moves from
            // id 3 to id 5, the row of 3 refreshes here and the row of 5 below.
            int oldPosition = viewModel.getOldDefaultPosition(adapter.getDefaultId());
            adapter.setDefaultId(defaultId);
            // -1 means no row was found, and nothing is refreshed.
            if (oldPosition != -1) {
                adapter.notifyItemChanged(oldPosition);
            }
            // The same lookup with the new id finds the new default's row.
            int newPosition = viewModel.getOldDefaultPosition(defaultId);
            if (newPosition != -1) {
                adapter.notifyItemChanged(newPosition);
            }
        });

        // On success the whole list is handed to the adapter together with the click handler. An
        // error is only logged, and the adapter stays unbound.
        Disposable disposable = viewModel.loadContracts()
                .subscribe(contracts -> adapter.bind(contracts, this::onContractClicked),
                        throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (adapter != null) {
            // Undoes the bind made when the contracts loaded.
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
            // A null contract opens the editor in add mode.
            startActivityForResult(EditContractActivity.CreateIntent(this, null), REQUEST_EDIT_CONTRACT);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_CONTRACT && resultCode == Activity.RESULT_OK) {
            // The whole change, including a DELETE that still carries the deleted contract, is
            // handed to the view model.
            EditEstimateContractResultModel result = EditContractActivity.getResultModelFromIntent(data);
            viewModel.onContractChange(result.getContractModel(), result.getAction());
        }
    }

    private void onContractClicked(ContractEntity contract) {
        // Choose mode is read from the intent on each tap rather than kept in a field; a missing
        // extra means edit mode.
        if (getIntent().getBooleanExtra(CHOOSE_KEY, false)) {
            Intent intent = new Intent();
            intent.putExtra(CONTRACT_KEY, contract);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Opens the tapped contract with the same request code as add.
            startActivityForResult(EditContractActivity.CreateIntent(this, contract), REQUEST_EDIT_CONTRACT);
        }
    }
}
