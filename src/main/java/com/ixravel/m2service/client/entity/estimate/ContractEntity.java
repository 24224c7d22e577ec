package com.ixravel.m2service.client.entity.estimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A contract (terms) template for estimates, a row of the Contract table. A contract is
 * identified by termId alone, so an edited copy matches the one in a list.
 */
public class ContractEntity implements Serializable {

    private static final long serialVersionUID = -5350064806245802516L;

    @Expose
    @SerializedName("TermId")
    private int termId;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Information")
    private String information;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return termId == ((ContractEntity) o).termId;
    }

    @Override
    public int hashCode() {
        return termId;
    }
}
