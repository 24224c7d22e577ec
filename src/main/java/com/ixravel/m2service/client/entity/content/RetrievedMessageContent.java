/*
 * Payload that refers to a message by its integer messageId, under the JSON key "messageId". The
 * constructor tags it as kind "retrieved" (code 14) at version 1.
 */
package com.ixravel.m2service.client.entity.content;

import com.google.gson.annotations.SerializedName;

public class RetrievedMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;

    @SerializedName("messageId")
    private int messageId;

    public RetrievedMessageContent() {
        init();
    }

    private void init() {
        setType(MESSAGE_TYPE_RETRIEVED);
        setVersion(LATEST_VERSION);
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
