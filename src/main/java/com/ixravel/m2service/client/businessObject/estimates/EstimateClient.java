/*
 * Holds the name, email, phone and address of the customer an estimate is written for, each as a
 * plain string under a lowercase JSON key. Getters return the stored value and setters replace it
 * without checks, so any field may be null, and the address is one string rather than a structured
 * object.
 */
package com.ixravel.m2service.client.businessObject.estimates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer an estimate is written for. Stored inside the estimate's order detail, whose Gson
 * reads only @Expose fields.
 */
public class EstimateClient implements Serializable {

    /**
     * Serialized copies stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = -1450622167021787392L;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("address")
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
