/*
 * Builds the multipart part named "file" for an upload, wrapping the file in a body that reports
 * progress.
 */
package com.ixravel.m2service.client.network.upload;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.pasadroid.utils.FileHelper;

import java.io.File;

import okhttp3.MultipartBody;

public abstract class UploadRequestUtil {
    private UploadRequestUtil() {
    }

    public static MultipartBody.Part createUploadBody(File file, FileUploadObserver fileUploadObserver) {
        // The file's own name is URL-encoded through FileHelper before it becomes the part's file
        // name.
        return MultipartBody.Part.createFormData("file",
                FileHelper.urlEncode(file.getName()),
                new UploadFileRequestBody(file, fileUploadObserver));
    }

    public static MultipartBody.Part createUploadBody(File file, String fileName, FileUploadObserver fileUploadObserver) {
        // A null or empty name falls back to the file's own encoded name.
        if (StringUtils.isEmpty(fileName)) {
            return createUploadBody(file, fileUploadObserver);
        }

        // A supplied name is used as given, without encoding.
        return MultipartBody.Part.createFormData("file",
                fileName,
                new UploadFileRequestBody(file, fileUploadObserver));
    }
}
