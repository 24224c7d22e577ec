/*
 * Serializable JSON payload pairing a read id with a set of event log ids.
 */
package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageReadCount implements Serializable {
    private static final long serialVersionUID = 787852531066586851L;

    @SerializedName("ReadId")
    private int readId;

    @SerializedName("EventLogIds")
    private Integer[] eventLogIds;

    public MessageReadCount() {
    }

    /**
     * Keeps the given array itself; later changes to it show through getEventLogIds.
     */
    public MessageReadCount(int readId, Integer[] eventLogIds) {
        this.readId = readId;
        this.eventLogIds = eventLogIds;
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }

    public Integer[] getEventLogIds() {
        return eventLogIds;
    }

    public void setEventLogIds(Integer[] eventLogIds) {
        this.eventLogIds = eventLogIds;
    }
}
