/*
 * Video helpers for a chat feature. They build a picker intent for any video type and read a
 * clip's duration in seconds with MediaMetadataRetriever. The duration is checked against a
 * 30-second limit and formatted as m:ss. The last helper builds a VideoMessageContent with a
 * half-scale PNG thumbnail saved in the app cache. Every retriever is released in a finally block
 * through releaseQuietly, so a failing release never hides the result or the original error.
 */
package com.ixravel.m2service.client.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.pasadroid.utils.FileHelper;

import java.io.File;
import java.util.UUID;

public class VideoUtils {
    /**
     * 最大视频时长(s)
     */
    private static final int MAX_VIDEO_DURATION = 30;

    public static Intent createPickVideoIntent(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * 格式化视频时长为 分:秒 格式
     *
     * @param duration 视频时长
     * @return 格式化字符串
     */
    public static String formatDuration(double duration) {
        // Rounding up before splitting means 59.2 s shows as "1:00" and 125.4 s becomes 126,
        // giving 2 minutes and 6 seconds, so "2:06".
        duration = Math.ceil(duration);
        int i = (int)duration / 60;
        String min = String.valueOf(i);

        double sec = duration % 60;
        int second = (int)sec;

        // Seconds below ten are padded with a zero, so 6 seconds becomes ":06" rather than ":6".
        if(second < 10){
            return min + ":0" + second;
        }else{
            return min + ":" + second;
        }
    }

    /**
     * 获取视频时长
     *
     * @param path 视频地址
     * @return 视频时长，单位s
     */
    public static double getVideoDurationFromPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // If the source can't be opened or has no duration entry, the default of 1 second is
        // returned. A null duration string makes parseDouble throw, and the exception is caught
        // below.
        double duration = 1d;
        try {
            retriever.setDataSource(path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // The metadata value is in milliseconds, so "45300" gives 45.3 seconds. A zero result
            // is forced to 1 so callers never get 0.
            duration = Double.parseDouble(time) / 1000;
            if (duration == 0) {
                duration = 1d;
            }
        } catch (Exception ex) {

        } finally {
            releaseQuietly(retriever);
        }

        return duration;
    }

    /**
     * 视频时长是否小于最大时间(s)
     */
    public static boolean isVideoDurationLessMaxSeconds(final Context context, final Uri uri) {
        String path = FileHelper.getFilePathFromUri(context, uri);
        // The comparison is strict, so a clip of exactly 30.0 seconds counts as too long. A path
        // that can't be read yields the 1-second default and passes.
        return getVideoDurationFromPath(path) < MAX_VIDEO_DURATION;
    }

    /**
     * 视频时长是否小于最大时间(s)
     */
    public static boolean isVideoDurationLessMaxSeconds(String path) {
        return getVideoDurationFromPath(path) < MAX_VIDEO_DURATION;
    }

    /**
     * 从路径获取该视频的信息
     *
     * @param path 视频路径
     * @return 视频信息bean
     */
    public static VideoMessageContent getVideoMessageContentFromPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(path);
            // Unlike the duration lookup, nothing is caught here, so a setDataSource failure
            // reaches the caller after the retriever is released.
            frame = retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_NEXT_SYNC);
        } finally {
            releaseQuietly(retriever);
        }
        // With no frame, the content carries no thumbnail path and a size of 0 by 0.
        if (frame == null) {
            return new VideoMessageContent(path, null, getVideoDurationFromPath(path), null, 0, 0);
        }
        // The saved PNG is half the frame's size, while the width and height passed on are the
        // full frame's. A 1920x1080 frame is stored as 960x540 but reported as 1920x1080.
        Bitmap bitmap = ImageUtils.compressByScale(frame, frame.getWidth() / 2, frame.getHeight() / 2);
        String firstFramePath = getVideoFrameSavePath();
        ImageUtils.save(bitmap, firstFramePath, Bitmap.CompressFormat.PNG);
        // The duration lookup opens a second retriever on the same path.
        return new VideoMessageContent(path, null, getVideoDurationFromPath(path), firstFramePath, frame.getWidth(), frame.getHeight());
    }

    private static String getVideoFrameSavePath() {
        // A random UUID file name gives each thumbnail its own file in the internal cache
        // directory.
        return PathUtils.getInternalAppCachePath() + File.separator +
                        UUID.randomUUID().toString() +
                        ".png";
    }

    /**
     * Any exception from release is swallowed so cleanup can't replace the method's own result or
     * error.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * The constructor is private so the class is used only through its static methods.
     */
    private VideoUtils() {
    }
}
