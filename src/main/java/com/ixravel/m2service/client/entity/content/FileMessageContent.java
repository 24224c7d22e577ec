/*
 * File message content built on the local and server paths of DownloadableMsgContent, adding a
 * file name, size and MIME type. Every constructor calls init, which sets the file type and
 * version 1.
 */
package com.ixravel.m2service.client.entity.content;

import java.io.File;

public class FileMessageContent extends DownloadableMsgContent {
    public static final int LATEST_VERSION = 1;
    private String fileName;
    private long fileSize;
    private String fileMimeType;

    public FileMessageContent() {
        init();
    }

    /**
     * Leaves fileSize at 0 and fileMimeType null.
     */
    public FileMessageContent(String localPath, String serverPath, String fileName) {
        super(localPath, serverPath);
        this.fileName = fileName;
        init();
    }

    public FileMessageContent(String localPath, String serverPath, String fileName, long size, String fileMimeType) {
        super(localPath, serverPath);
        this.fileName = fileName;
        this.fileSize = size;
        this.fileMimeType = fileMimeType;
        init();
    }

    private void init() {
        // File content type
        setType(MESSAGE_TYPE_FILE);
        setVersion(LATEST_VERSION);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    /**
     * Looks only at the local path: returns false when it is null, otherwise whether a file exists
     * at that path. The server path is never consulted.
     */
    public boolean isFileExists() {
        if (getLocalPath() == null) {
            return false;
        }
        File f = new File(getLocalPath());

        return f.exists();
    }
}
