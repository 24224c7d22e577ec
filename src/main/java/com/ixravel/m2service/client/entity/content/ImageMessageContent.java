/*
 * Image message content built on the paths of DownloadableMsgContent, adding width, height and a
 * thumbnail url. Each constructor calls init, which sets the image type and version 1. getImageUrl
 * picks the source to show and prefers the local copy.
 */
package com.ixravel.m2service.client.entity.content;

import com.blankj.utilcode.util.StringUtils;

public class ImageMessageContent extends DownloadableMsgContent {
    public static final int LATEST_VERSION = 1;
    private float           imageWidth;
    private float           imageHeight;
    private String          thumbUrl;

    public ImageMessageContent() {
        init();
    }

    /**
     * With this constructor, width and height stay 0 and thumbUrl stays null.
     */
    public ImageMessageContent(String localPath, String serverPath) {
        super(localPath, serverPath);
        init();
    }

    public ImageMessageContent(String localPath, String serverPath, float imageWidth, float imageHeight) {
        super(localPath, serverPath);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        init();
    }

    public ImageMessageContent(String localPath, String serverPath, float imageWidth, float imageHeight, String thumbUrl) {
        super(localPath, serverPath);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.thumbUrl = thumbUrl;
        init();
    }

    private void init() {
        // Image content type
        setType(MESSAGE_TYPE_IMAGE);
        setVersion(LATEST_VERSION);
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * Returns the local path when it is non-empty, else the server path when it is non-empty, else
     * null. For example, local "" and server "s" give "s". thumbUrl is never used here.
     */
    public String getImageUrl() {
        if (!StringUtils.isEmpty(getLocalPath())) {
            return getLocalPath();
        } else if (!StringUtils.isEmpty(getServerPath())) {
            return getServerPath();
        }
        return null;
    }
}
