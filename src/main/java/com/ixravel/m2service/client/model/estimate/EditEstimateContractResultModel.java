/*
 * Carries the outcome of editing one estimate contract term: an Action code saying whether the
 * ContractEntity was added, updated or deleted, plus an int defaultId. Because the class is
 * Serializable, Java serialization of it also writes contractModel, so ContractEntity must be
 * serializable or writing fails at runtime.
 */
package com.ixravel.m2service.client.model.estimate;

import com.ixravel.m2service.client.entity.estimate.ContractEntity;

import java.io.Serializable;

public class EditEstimateContractResultModel implements Serializable {

    /**
     * These are plain int codes from 1 to 3 for the action field, and the no-argument constructor
     * leaves action at 0, which matches none of them.
     */
    public interface Action {
        int ADD = 1;
        int UPDATE = 2;
        int DELETE = 3;
    }

    private int action;
    private ContractEntity contractModel;
    private int defaultId;

    public EditEstimateContractResultModel() {
    }

    public EditEstimateContractResultModel(int action, ContractEntity contractModel) {
        // Delegates with a defaultId of -1, so callers that give no id get -1 rather than the int
        // default of 0.
        this(action, contractModel, -1);
    }

    public EditEstimateContractResultModel(int action, ContractEntity contractModel, int defaultId) {
        this.action = action;
        this.contractModel = contractModel;
        this.defaultId = defaultId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ContractEntity getContractModel() {
        return contractModel;
    }

    public void setContractModel(ContractEntity contractModel) {
        this.contractModel = contractModel;
    }

    public int getDefaultId() {
        return defaultId;
    }

    public void setDefaultId(int defaultId) {
        this.defaultId = defaultId;
    }

}
