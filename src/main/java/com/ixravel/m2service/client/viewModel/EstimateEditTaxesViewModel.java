/*
 * Holds one tax rate being added or edited and exposes its id and percent.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

public class EstimateEditTaxesViewModel extends ViewModel {
    public static final double DEFAULT_TAX_RATE = 1d;

    private TaxRateEntity taxRateEntity;
    private boolean isAddFlag;

    public TaxRateEntity getTaxRateEntity() {
        return taxRateEntity;
    }

    /**
     * A null argument marks add mode and creates a blank TaxRateEntity. Once set, the add flag is
     * never cleared by a later call.
     */
    public void setTaxRateEntity(TaxRateEntity entity) {
        if (entity == null) {
            isAddFlag = true;
            entity = new TaxRateEntity();
        }
        taxRateEntity = entity;
    }

    public int getTaxRateId() {
        // Returns 0 before any entity has been set. getPercent and setPercent, however, require an
        // entity to be set first.
        return taxRateEntity == null ? 0 : taxRateEntity.getTaxId();
    }

    public double getPercent() {
        return taxRateEntity.getPercent();
    }

    public void setPercent(double v) {
        taxRateEntity.setPercent(v);
    }

    public boolean getIsAddFlag() {
        return isAddFlag;
    }
}
