package com.ixravel.m2service.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
     * Writes a JPEG copy of the image to the app cache, scaled so that its longer side is at most
     * maxSize pixels and turned upright by its EXIF orientation. The source file is left as it is.
     * For example, with maxSize 1024 a 4000 x 3000 photo becomes 1024 x 768.
     *
     * @param srcPath path of the image
     * @param maxSize largest width or height of the copy, in pixels
     * @return the path of the copy, or null when the image cannot be read or written
     */
    public static String compressByScale(String srcPath, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);
        if (longerSide <= 0) {
            return null;
        }

        // Decodes at the largest power-of-two reduction that still keeps the longer side at least
        // maxSize, so the exact scaling below works from enough pixels.
        int sampleSize = 1;
        while (longerSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }

        longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide > maxSize) {
            float scale = (float) maxSize / longerSide;
            bitmap = ImageUtils.compressByScale(bitmap, scale, scale, true);
        }

        int degree = ImageUtils.getRotateDegree(srcPath);
        if (degree != 0) {
            bitmap = ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, true);
        }

        String destPath = PathUtils.getInternalAppCachePath() + File.separator + UUID.randomUUID().toString() + ".jpg";
        boolean saved = ImageUtils.save(bitmap, destPath, Bitmap.CompressFormat.JPEG, JPEG_QUALITY, true);
        return saved ? destPath : null;
    }
}
