/*
 * Adds a name and a flag to Markup so a payment or deposit carries the type, percent and value
 * that EstimateContent reads when computing the deposit. Equality and hashing cover the inherited
 * state plus both new fields.
 */
package com.ixravel.m2service.client.businessObject.estimates;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class Payment extends Markup {
    private static final long serialVersionUID = -5817100681861550292L;

    @Expose
    private String name;

    @Expose
    private boolean isSetValue;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a Payment never equals a plain Markup, even with matching
        // inherited values.
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match before name and flag are compared, and hashCode mixes in the
        // super hash to stay consistent with this.
        if (!super.equals(o)) return false;
        Payment payment = (Payment) o;
        return isSetValue == payment.isSetValue &&
                Objects.equals(name, payment.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, isSetValue);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSetValue() {
        return isSetValue;
    }

    public void setSetValue(boolean setValue) {
        isSetValue = setValue;
    }
}
