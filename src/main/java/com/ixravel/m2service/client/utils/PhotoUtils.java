package com.ixravel.m2service.client.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.UUID;

/**
 * Compresses photos before they are sent or uploaded.
 */
public class PhotoUtils {

    private static final int JPEG_QUALITY = 80;

    private PhotoUtils() {
    }

    /**
     * Writes a JPEG copy of the image to the app cache, decoded at a power-of-two reduction so
     * that neither side exceeds maxSize pixels, and turned upright by its EXIF orientation (the
     * copy keeps no EXIF). The source file is left as it is. For example, with maxSize 1024 a
     * 4000 x 3000 photo becomes 1000 x 750.
     *
     * @param srcPath path of the image
     * @param maxSize largest width or height of the copy, in pixels
     * @return the path of the copy, or null when the image cannot be read or written
     */
    public static String compressByScale(String srcPath, int maxSize) {
        Bitmap bitmap = ImageUtils.getBitmap(new File(srcPath), maxSize, maxSize);
        bitmap = ImageUtils.rotate(bitmap, ImageUtils.getRotateDegree(srcPath), 0, 0, true);
        String destPath = PathUtils.getInternalAppCachePath() + File.separator + UUID.randomUUID().toString() + ".jpg";
        return ImageUtils.save(bitmap, destPath, Bitmap.CompressFormat.JPEG, JPEG_QUALITY, true) ? destPath : null;
    }
}
