package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of ServiceProV2/GetCorpUserSignalRToken. The token is appended to the environment URL to
 * form the hub address.
 */
public class SignalRToken {

    @SerializedName("Token")
    private String token;

    public String getToken() {
        return token;
    }
}
