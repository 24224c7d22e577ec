package com.ixravel.m2service.client.businessObject;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Postal address of a user, a company or a project. In JSON the fields sit at the top level of
 * the owner's object, under the names that CorpUser/SaveUser takes ("Address" is the street).
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 2312496385431066387L;

    @SerializedName("Address")
    private String street;

    @SerializedName("City")
    private String city;

    @SerializedName("State")
    private String state;

    @SerializedName("Country")
    private String country;

    @SerializedName("ZipCode")
    private String zipCode;

    /**
     * True when every part is null or empty.
     */
    public boolean isAddressNull() {
        return TextUtils.isEmpty(street) && TextUtils.isEmpty(city) && TextUtils.isEmpty(state)
                && TextUtils.isEmpty(country) && TextUtils.isEmpty(zipCode);
    }

    /**
     * The non-empty parts on one line, for example "12 Main St, Springfield, IL 62701, USA".
     * State and zip code share one part.
     */
    public String getFullAddress() {
        List<String> parts = new ArrayList<>();
        addPart(parts, street);
        addPart(parts, city);
        addPart(parts, TextUtils.join(" ", nonEmpty(state, zipCode)));
        addPart(parts, country);
        return TextUtils.join(", ", parts);
    }

    private static void addPart(List<String> parts, String part) {
        if (!TextUtils.isEmpty(part)) {
            parts.add(part);
        }
    }

    private static List<String> nonEmpty(String... values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            addPart(list, value);
        }
        return list;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
