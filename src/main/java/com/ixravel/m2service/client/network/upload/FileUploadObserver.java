/*
 * Receives upload progress as a whole percentage; onProgressChange passes each value unchanged to
 * the abstract onProgress.
 */
package com.ixravel.m2service.client.network.upload;

public abstract class FileUploadObserver {
    public void onProgressChange(int progress) {
        onProgress(progress);
    }

    public abstract void onProgress(int progress);
}
