package com.ixravel.m2service.client.entity.content;

/**
 * Content backed by a file: the server path it is fetched from and the local path once it is on
 * the device. An empty local path means the file still has to be downloaded.
 */
public abstract class DownloadableMsgContent extends MessageContent {
    private String localPath;
    private String serverPath;
    /**
     * Upload progress in percent while the message is being sent; not stored.
     */
    private transient int progress;

    public DownloadableMsgContent() {
    }

    public DownloadableMsgContent(String localPath, String serverPath) {
        this.localPath = localPath;
        this.serverPath = serverPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
