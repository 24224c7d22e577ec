/*
 * Holds one contract being added or edited, and keeps the repository's stored default-contract id
 * in step with the screen's "set as default" choice. The constructor reads the repository once to
 * work out whether the contract is new and whether it is currently the default. After a save, the
 * flatMap in createContract and in updateContract writes or clears the default id according to
 * that flag. The nested factory builds the model from a contract that may be null.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.repository.ContractRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

public class EditContractViewModel extends ViewModel {
    private ContractEntity contract;
    private boolean setDefault;

    private boolean isAddContract;
    private ContractRepository contractRepository;

    /**
     * The repository comes from the current user context. Both flags are fixed here, so a later
     * change to the default id in the repository is not seen until a new model is built.
     */
    public EditContractViewModel(ContractEntity contract) {
        this.contract = contract;
        contractRepository = AppContext.getInstance().getUserContext().getContractRepository();
        int defaultContractId = contractRepository.getDefaultContractId();

        // A term id of 0 marks a contract that has no id yet, so the screen is in add mode.
        isAddContract = contract.getTermId() == 0;

        // The sentinel check stops a "no default" value from matching a contract. For example,
        // with a stored default of 7, the contract with term id 7 starts with setDefault true and
        // any other contract starts false.
        setDefault = defaultContractId != contractRepository.getNotDefaultIdValue() && contract.getTermId() == defaultContractId;
    }

    public Completable deleteContract() {
        return contractRepository.deleteContract(this.contract);
    }

    public Single<ContractEntity> updateContract() {
        // Each save ends in one of three ways: it marks the saved contract as default, clears the
        // default, or leaves another contract's default alone.
        return contractRepository.updateContract(this.contract)
                .flatMap(contractEntity -> {
                    if (setDefault) {
                        contractRepository.setDefaultContractId(contractEntity.getTermId());
                    } else {
                        // The default is reset to -1 only when this contract held it and the user
                        // turned the flag off. A default that belongs to a different contract is
                        // left as it is.
                        if (contractRepository.getDefaultContractId() == contractEntity.getTermId()) {
                            contractRepository.setDefaultContractId(-1);
                        }
                    }
                    return Single.just(contractEntity);
                });
    }

    public Single<ContractEntity> createContract() {
        return contractRepository.createContract(this.contract)
                .flatMap(contractEntity -> {
                    if (setDefault) {
                        contractRepository.setDefaultContractId(contractEntity.getTermId());
                    }
                    // The held contract is replaced with the created one from the repository, so
                    // later calls use the saved entity and its new id.
                    this.contract = contractEntity;
                    return Single.just(contractEntity);
                });
    }

    /**
     * Saving is allowed only when both name and information are non-empty. StringUtils.isEmpty
     * treats null as empty.
     */
    public boolean canSaveData() {
        // 判断是否可以保存数据
        if (StringUtils.isEmpty(contract.getName())) {
            return false;
        }

        if (StringUtils.isEmpty(contract.getInformation())) {
            return false;
        }

        return true;
    }

    public ContractEntity getContract() {
        return contract;
    }

    public boolean isAddContract() {
        return isAddContract;
    }

    public boolean isSetDefault() {
        return setDefault;
    }

    public void setSetDefault(boolean setDefault) {
        this.setDefault = setDefault;
    }

    public static class EditContractViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private ContractEntity entity;

        public EditContractViewModelFactory(ContractEntity e) {
            // A null argument is replaced by a blank ContractEntity, so the view model always
            // receives a non-null contract.
            entity = e == null ? new ContractEntity() : e;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new EditContractViewModel(entity);
        }
    }
}
