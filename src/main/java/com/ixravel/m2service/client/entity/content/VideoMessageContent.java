/*
 * Video message payload that adds duration, frame size and two thumbnail paths to the local and
 * storage paths passed to DownloadableMsgContent. Every constructor ends by calling init, which
 * fixes the kind to "video" (code 4) and the version to 1, so any instance reports
 * MESSAGE_TYPE_VIDEO from getType.
 */
package com.ixravel.m2service.client.entity.content;

public class VideoMessageContent extends DownloadableMsgContent {
    public static final int LATEST_VERSION = 1;
    private double duration;
    private float width;
    private float height;
    private String thumbnailPath;
    private String thumbnailLocalPath;

    /**
     * The no-argument form leaves duration, width and height at 0 and both thumbnail paths null
     * until setters fill them.
     */
    public VideoMessageContent() {
        init();
    }

    public VideoMessageContent(String localPath, String
        storageUrlPath, double duration) {
        super(localPath, storageUrlPath);
        this.duration = duration;
        init();
    }

    public VideoMessageContent(String localPath, String
        storageUrlPath, double duration, float width, float height) {
        super(localPath, storageUrlPath);
        this.duration = duration;
        this.width = width;
        this.height = height;
        init();
    }

    /**
     * This constructor and the next take the same six arguments. The position of the String
     * decides which field it sets: in last place it sets thumbnailPath, in fourth place it sets
     * thumbnailLocalPath.
     */
    public VideoMessageContent(String localPath, String
        storageUrlPath, double duration, float width, float height, String thumbnailPath) {
        super(localPath, storageUrlPath);
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.thumbnailPath = thumbnailPath;
        init();
    }

    public VideoMessageContent(String localPath, String
        storageUrlPath, double duration, String thumbnailLocalPath, float width, float height) {
        super(localPath, storageUrlPath);
        this.duration = duration;
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.width = width;
        this.height = height;
        init();
    }

    /**
     * Runs after the field assignments in each constructor; setType(MESSAGE_TYPE_VIDEO) stores the
     * name "video".
     */
    private void init() {
        setType(MESSAGE_TYPE_VIDEO);
        setVersion(LATEST_VERSION);
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }
}
