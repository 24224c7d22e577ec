/*
 * Carries the result of editing one estimate tax rate: an Action code for add, update or delete,
 * and the TaxRateEntity it applies to.
 */
package com.ixravel.m2service.client.model.estimate;

import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

import java.io.Serializable;

public class EditEstimateTaxesResultModel implements Serializable {

    public interface Action {
        int ADD = 1;
        int UPDATE = 2;
        int DELETE = 3;
    }

    private int action;
    private TaxRateEntity taxesModel;


    /**
     * Leaves action at 0, which is not one of the Action codes, and taxesModel null until the
     * setters run.
     */
    public EditEstimateTaxesResultModel() {

    }

    public EditEstimateTaxesResultModel(int action, TaxRateEntity taxesModel) {
        this.action = action;
        this.taxesModel = taxesModel;
    }


    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public TaxRateEntity getTaxesModel() {
        return taxesModel;
    }

    public void setTaxesModel(TaxRateEntity taxesModel) {
        this.taxesModel = taxesModel;
    }
}
