package com.ixravel.m2service.client.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How many members have read one message, as ServiceProV2/GetMsgReadCounts reports it; a row of
 * the MessageReadStatus table. allRead is worked out on the device from the member count.
 */
public class MessageReadStatusEntity implements Serializable {

    private static final long serialVersionUID = 4103391541356407520L;

    @SerializedName("EventLogId")
    private int messageId;

    @SerializedName("ProjectId")
    private int projectId;

    @SerializedName("Count")
    private int count;

    @SerializedName("IsAllRead")
    private Boolean allRead = false;

    public MessageReadStatusEntity(int messageId, int projectId) {
        this.messageId = messageId;
        this.projectId = projectId;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Boolean getAllRead() {
        return allRead == null ? Boolean.FALSE : allRead;
    }

    public void setAllRead(Boolean allRead) {
        this.allRead = allRead;
    }
}
