package com.ixravel.m2service.client.entity.content;

import com.google.gson.annotations.SerializedName;

/**
 * Plain text message. The text is what the server keeps as the EventLog.
 */
public class TextMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;

    @SerializedName("text")
    private String text;

    public TextMessageContent() {
        init();
    }

    public TextMessageContent(String text) {
        this.text = text;
        init();
    }

    private void init() {
        setType(MESSAGE_TYPE_TEXT);
        setVersion(LATEST_VERSION);
    }

    @Override
    public String getText() {
        return text;
    }
}
