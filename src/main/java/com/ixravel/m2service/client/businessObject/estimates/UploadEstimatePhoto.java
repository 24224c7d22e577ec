package com.ixravel.m2service.client.businessObject.estimates;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of ServiceProV2/EstimateFile: where the uploaded photo and its thumbnail are stored.
 */
public class UploadEstimatePhoto {

    @SerializedName("Url")
    private String url;

    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
