package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of ServiceProV2/RetrievedEventLog: whether the recall succeeded and, if not, why.
 */
public class RetrievedMessage {

    @SerializedName("Status")
    private boolean status;

    @SerializedName("Msg")
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
