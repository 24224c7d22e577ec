/*
 * Location message content holding the app's Address plus longitude and latitude. It converts to
 * and from android.location.Address for map use. getText serializes the whole object as JSON
 * through MessageContentTypeConverter. Both constructors set the location type and version 1
 * through init, and fromMapAddress builds through the no-argument constructor, so its result
 * carries them too.
 */
package com.ixravel.m2service.client.entity.content;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.database.MessageContentTypeConverter;

import java.util.Locale;

public class LocationMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;
    @SerializedName("address")
    private Address address;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;

    public LocationMessageContent() {
        init();
    }

    public LocationMessageContent(Address address, double longitude, double latitude) {
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        init();
    }

    private void init() {
        // Location content type
        this.setType(MESSAGE_TYPE_LOCATION);
        setVersion(LATEST_VERSION);
    }

    /**
     * Maps country, state, city and zip code onto the Android fields and writes the street into
     * both thoroughfare and feature name. The locale is the device default, and address must be
     * non-null.
     */
    public android.location.Address toMapAddress() {
        Address address = this.getAddress();
        android.location.Address mapAddress = new android.location.Address(Locale.getDefault());
        mapAddress.setCountryName(address.getCountry());
        mapAddress.setAdminArea(address.getState());
        mapAddress.setLocality(address.getCity());
        mapAddress.setThoroughfare(address.getStreet());
        mapAddress.setFeatureName(address.getStreet());
        mapAddress.setPostalCode(address.getZipCode());
        mapAddress.setLatitude(this.latitude);
        mapAddress.setLongitude(this.longitude);
        return mapAddress;
    }

    /**
     * Returns null for a null input. The street comes from the feature name when it has text,
     * otherwise from the first address line. An exception from getAddressLine is caught and
     * ignored, which leaves the street unset. toMapAddress stores the street as the feature name,
     * so a round trip reads back the same street.
     */
    public static LocationMessageContent fromMapAddress(android.location.Address address) {
        if (address == null) {
            return null;
        }

        Address msgAddress = new Address();
        msgAddress.setCountry(address.getCountryName());
        msgAddress.setState(address.getAdminArea());
        msgAddress.setCity(address.getLocality());
        msgAddress.setZipCode(address.getPostalCode());
        if (!TextUtils.isEmpty(address.getFeatureName())) {
            msgAddress.setStreet(address.getFeatureName());
        } else {
            try {
                msgAddress.setStreet(address.getAddressLine(0));
            } catch (Exception e) {

            }
        }
        LocationMessageContent locationMessageContent = new LocationMessageContent();
        // Fields are assigned directly because only the no-argument constructor is used.
        locationMessageContent.address = msgAddress;
        locationMessageContent.latitude = address.getLatitude();
        locationMessageContent.longitude = address.getLongitude();
        return locationMessageContent;
    }

    /**
     * The message text is this object's JSON, not a readable address line.
     */
    @Override
    public String getText() {
        return MessageContentTypeConverter.toJson(this);
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
