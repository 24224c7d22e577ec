package com.ixravel.m2service.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the logo endpoints: the address of the stored image.
 */
public class ImageFileModel {

    @SerializedName("Url")
    private String url;

    public String getUrl() {
        return url;
    }
}
