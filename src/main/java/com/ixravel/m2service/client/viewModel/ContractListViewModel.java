/*
 * Holds the contract list as an ObservableArrayList for data binding, and the default contract id
 * as LiveData. loadContracts fills the list from the repository. onContractChange applies a single
 * change: it first refreshes the default id from the repository, then inserts the contract at the
 * top, replaces it in place or removes it.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.repository.ContractRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Contract列表Model
 */
public class ContractListViewModel extends ViewModel {
    private ObservableList<ContractEntity> contracts = new ObservableArrayList<>();
    private MutableLiveData<Integer> defaultContractIdLD = new MutableLiveData<>();
    private ContractRepository contractRepository = AppContext.getInstance().getUserContext().getContractRepository();

    public ContractListViewModel() {
        // Takes the repository's default id when the view model is created. Later changes arrive
        // only through onContractChange.
        defaultContractIdLD.setValue(contractRepository.getDefaultContractId());
    }

    public Single<ObservableList<ContractEntity>> loadContracts() {
        return contractRepository.loadContracts().map(new Function<List<ContractEntity>, ObservableList<ContractEntity>>() {
            @Override
            public ObservableList<ContractEntity> apply(List<ContractEntity> contractEntities) throws Exception {
                // The same list instance is cleared and refilled, so bound views stay attached to
                // it. The emitted value is that same object.
                contracts.clear();
                contracts.addAll(contractEntities);
                return contracts;
            }
        });
    }

    public LiveData<Integer> getDefaultContractIdLD() {
        return defaultContractIdLD;
    }

    /**
     * Looks up the contract by termId and returns its index, or -1 if it isn't in the list.
     */
    public int getOldDefaultPosition(int contractId) {
        for (int i = 0; i < contracts.size(); i++) {
            if (contracts.get(i).getTermId() == contractId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 处理Contract变化的通知
     * add(1)/update(2)/delete(3)
     *
     * @param entity
     * @param action
     */
    public void onContractChange(ContractEntity entity, int action) {
        int newDefaultContractId = contractRepository.getDefaultContractId();
        // The stored Integer is unboxed for the comparison. The LiveData is written only when it
        // already holds a value and that value differs.
        if (defaultContractIdLD.getValue() != null && defaultContractIdLD.getValue() != newDefaultContractId) {
            defaultContractIdLD.setValue(contractRepository.getDefaultContractId());
        }

        // Any action code other than 1, 2 or 3 changes nothing.
        switch (action) {
            case 1:
                add(entity);
                break;
            case 2:
                update(entity);
                break;
            case 3:
                delete(entity);
                break;
        }
    }

    /**
     * 添加contract
     *
     * @param entity
     */
    private void add(ContractEntity entity) {
        // New contracts go to index 0, so the newest appears first.
        contracts.add(0, entity);
    }

    /**
     * 更新contract
     *
     * @param entity
     */
    private void update(ContractEntity entity) {
        // indexOf relies on ContractEntity.equals. A contract that isn't found is left out rather
        // than added.
        int index = contracts.indexOf(entity);
        if (index >= 0) {
            contracts.set(index, entity);
        }
    }

    /**
     * 删除contract
     *
     * @param entity
     */
    private void delete(ContractEntity entity) {
        // Removal also uses equals, and a contract that isn't in the list leaves it unchanged.
        contracts.remove(entity);
    }
}
