/*
 * Tax entry with an id, a name, a percentage and an on/off flag. EstimateItemEntity sums the
 * percent of entries whose flag is set and reads 10 as 10%. A tax's identity is its id alone.
 */
package com.ixravel.m2service.client.entity.estimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxRateEntity implements Serializable {
    @Expose
    @SerializedName("TaxRateId")
    private int taxId;
    @Expose
    @SerializedName("isOpen")
    private boolean isOpen;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("TaxPercent")
    private double percent;

    @Override
    public int hashCode() {
        // Fixed seed over taxId only, matching equals; for example, taxId 3 hashes to 527 + 3 =
        // 530.
        return 17 * 31 + taxId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        // Uses instanceof, unlike EstimateItemEntity's getClass check, so a subclass instance can
        // equal a base instance with the same id.
        if (!(obj instanceof TaxRateEntity))
            return false;
        TaxRateEntity taxRateEntity = (TaxRateEntity) obj;
        // Name, percent and flag are ignored, so a list's contains or remove finds a tax by id
        // even after its flag has been toggled.
        return taxRateEntity.getTaxId() == getTaxId();
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
