/*
 * Holds the sender id and message content for a project notification summary. The @SerializedName
 * keys carry the notification_info_ prefix, so Gson reads and writes the fields under those names.
 */
package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.entity.content.MessageContent;

import java.io.Serializable;

public class ProjectNotificationInfo implements Serializable {

    private static final long serialVersionUID = -4271311096204191575L;
    @SerializedName("notification_info_send_id")
    private int sendId;
    @SerializedName("notification_info_message_content")
    private MessageContent messageContent;

    /**
     * Leaves sendId at 0 and messageContent null until they are set.
     */
    public ProjectNotificationInfo() {
    }

    public ProjectNotificationInfo(int sendId, MessageContent messageContent) {
        this.sendId = sendId;
        this.messageContent = messageContent;
    }

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        this.messageContent = messageContent;
    }


}
