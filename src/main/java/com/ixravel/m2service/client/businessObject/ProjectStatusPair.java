package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of ServiceProV2/GetProjectStatusList; the value is the status name.
 */
public class ProjectStatusPair {

    @SerializedName("Value")
    private String value;

    public String getValue() {
        return value;
    }
}
