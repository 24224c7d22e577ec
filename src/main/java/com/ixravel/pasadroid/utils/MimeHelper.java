package com.ixravel.pasadroid.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class MimeHelper {

    private MimeHelper() {
    }

    public static String getMime(Context context, String path) {
        // The path becomes a Uri through UriUtils.file2Uri first; the result is whatever type the
        // resolver reports for that Uri, possibly null.
        return MimeHelper.getMime(context, UriUtils.file2Uri(new File(path)));
    }

    public static String getMime(Context context, Uri file) {
        return context.getContentResolver().getType(file);
    }

    /**
     * Open file with assign application .
     *
     * @param context the context
     * @param path    The path of file.
     */
    public static Intent getMimeIntent(Context context, String path) {
        return MimeHelper.getMimeIntent(context, UriUtils.file2Uri(new File(path)));
    }

    /**
     * Open file with assign application.
     *
     * @param context the context
     * @param file    The file.
     */
    public static Intent getMimeIntent(Context context, Uri file) {
        String mimetype = MimeHelper.getMime(context, file);

        if (MimeHelper.isAudioMimeType(mimetype)) {
            return MimeHelper.getAudioFileIntent(file);
        }

        if (MimeHelper.isImageMimeType(mimetype)) {
            return MimeHelper.getImageFileIntent(file);
        }

        if (MimeHelper.isVideoMimeType(mimetype)) {
            return MimeHelper.getVideoFileIntent(file);
        }

        if (MimeHelper.isApkMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        if (MimeHelper.isPPTMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        if (MimeHelper.isExcelMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        if (MimeHelper.isWordMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        if (MimeHelper.isPDFMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        if (MimeHelper.isCHMMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        if (MimeHelper.isTextMimeType(mimetype)) {
            return MimeHelper.getFileIntentFromMime(file, mimetype);
        }

        return MimeHelper.getFileIntentFromMime(file, "*/*");
    }

    public static boolean isAudioMimeType(String mimetype) {
        return mimetype != null && mimetype.startsWith("audio/");
    }

    public static boolean isImageMimeType(String mimetype) {
        // image/tiff 不作为图片打开
        return mimetype != null && !mimetype.equals("image/tiff") && mimetype.startsWith("image/");
    }


    public static boolean isWmvMimeType(String mimetype) {
        return "video/x-ms-wmv".equals(mimetype);
    }


    public static boolean isVideoMimeType(String mimetype) {
        return mimetype != null && mimetype.startsWith("video/");
    }


    public static boolean isApkMimeType(String mimetype) {
        return "application/vnd.android.package-archive".equals(mimetype);
    }


    public static boolean isPPTMimeType(String mimetype) {
        return "application/vnd.ms-powerpoint".equals(mimetype)
                || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mimetype);
    }


    public static boolean isExcelMimeType(String mimetype) {
        return "application/vnd.ms-excel".equals(mimetype)
                || "application/x-excel".equals(mimetype)
                || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimetype);
    }


    public static boolean isWordMimeType(String mimetype) {
        return "application/msword".equals(mimetype)
                || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimetype);
    }

    public static boolean isPDFMimeType(String mimetype) {
        return "application/pdf".equals(mimetype);
    }


    /**
     * Matches only application/octet-stream, so any file the resolver reports with that generic
     * type takes this branch.
     */
    public static boolean isCHMMimeType(String mimetype) {
        return "application/octet-stream".equals(mimetype);
    }


    public static boolean isTextMimeType(String mimetype) {
        return mimetype != null && mimetype.startsWith("text/");
    }

    public static Intent getVideoFileIntent(Uri uri) {

        // Audio and video intents use FLAG_ACTIVITY_CLEAR_TOP without FLAG_ACTIVITY_NEW_TASK and
        // lack the DEFAULT category that the image and generic intents add.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.setDataAndType(uri, "video/*");
        return intent;
    }

    public static Intent getAudioFileIntent(Uri uri) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.setDataAndType(uri, "audio/*");
        return intent;
    }

    public static Intent getImageFileIntent(Uri uri) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets the Intent be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    public static Intent getFileIntentFromMime(Uri uri, String mimeType) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, mimeType);
        return intent;

    }


}
