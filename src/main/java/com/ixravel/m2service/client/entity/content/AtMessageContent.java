package com.ixravel.m2service.client.entity.content;

import com.google.gson.annotations.SerializedName;

/**
 * Text that mentions members: the user ids of the mentioned contacts, or everyone when atAll is
 * set. Sent as the JSON of this object.
 */
public class AtMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;

    @SerializedName("contactIds")
    private int[] contactIds;

    @SerializedName("atAll")
    private boolean atAll;

    @SerializedName("content")
    private String content;

    public AtMessageContent() {
        init();
    }

    public AtMessageContent(int[] contactIds, boolean atAll, String content) {
        this.contactIds = contactIds;
        this.atAll = atAll;
        this.content = content;
        init();
    }

    private void init() {
        setType(MESSAGE_TYPE_AT);
        setVersion(LATEST_VERSION);
    }

    public int[] getContactIds() {
        return contactIds;
    }

    public boolean isAtAll() {
        return atAll;
    }

    public String getContent() {
        return content;
    }
}
