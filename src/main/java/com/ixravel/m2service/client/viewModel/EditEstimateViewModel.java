/*
 * Creates and updates estimates through the user's estimate repository and exposes the contract
 * repository to callers. Both repositories come from the current user context when the model is
 * built, and setmRepository can replace the estimate repository afterwards.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.repository.ContractRepository;
import com.ixravel.m2service.client.repository.EstimateRepository;

import io.reactivex.Single;

public class EditEstimateViewModel extends ViewModel {
    private EstimateRepository mRepository;
    private ContractRepository contractRepository;

    public EditEstimateViewModel() {
        mRepository = AppContext.getInstance().getUserContext().getEstimateRepository();
        contractRepository = AppContext.getInstance().getUserContext().getContractRepository();
    }

    public void setmRepository(EstimateRepository mRepository) {
        this.mRepository = mRepository;
    }

    public EstimateRepository getmRepository() {
        return mRepository;
    }

    /**
     * Returns the repository's Single without subscribing. Nothing is created until the caller
     * subscribes.
     */
    public Single<EstimateEntity> createEstimate(int contractId, String estimateName, String information) {
        return mRepository.createEstimate(contractId, estimateName, information);
    }

    public Single<EstimateEntity> updateEstimate(int estimateId, String estimateName, String information) {
        return mRepository.updateEstimate(estimateId, estimateName, information);
    }

    public ContractRepository getContractRepository() {
        return contractRepository;
    }
}
