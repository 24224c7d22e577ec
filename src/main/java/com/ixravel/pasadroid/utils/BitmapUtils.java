/*
 * Static Bitmap helpers: decoding from a drawable resource or an HTTP response body, rendering a
 * string in a TextView's size and color into a tightly cropped transparent Bitmap, and reading an
 * image file's displayed width and height. getSize and getImageSize read only the image bounds and
 * then consult the EXIF orientation through getImageOrientation, swapping width and height for
 * quarter-turn rotations.
 */
package com.ixravel.pasadroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 图片处理工具类.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap fromResource(Context context, int drawableId) {
        return BitmapFactory.decodeResource(context.getResources(), (drawableId));
    }

    /**
     * 将TextView的文本转换成Bitmap.
     *
     * @param textView 要转换的TextView.
     * @param text     文本内容.
     * @return TextView的文本转换成Bitmap.
     */
    public static Bitmap getTextBitmap(final TextView textView, final String text) {
        final Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textView.getTextSize());
        textPaint.setColor(textView.getPaint().getColor());

        final Rect rectLabel = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rectLabel);

        // measureText gives the advance width and getTextBounds the ink height; each is raised to
        // at least 1 because createBitmap rejects a zero size, e.g. for an empty string.
        final int labelWidth = Math.max(1, (int) textPaint.measureText(text));
        final int labelHeight = Math.max(1, rectLabel.height());

        final Bitmap bitmap = Bitmap.createBitmap(labelWidth, labelHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Bounds are relative to the baseline with a negative top, so a baseline at height −
        // bottom equals −top and puts the tallest glyph at y 0; e.g. top −30 and bottom 8 give
        // height 38 and baseline 30.
        canvas.drawText(text, rectLabel.left, labelHeight - rectLabel.bottom, textPaint);
        return bitmap;
    }

    /**
     * Return the size of an image.
     *
     * @param filePath The path of file.
     * @return the size of an image
     */
    public static int[] getSize(final String filePath) {
        return getImageSize(getFileByPath(filePath));
    }

    private static File getFileByPath(final String filePath) {
        // A null, empty or whitespace-only path yields null, which getImageSize turns into {0, 0}.
        return StringUtils.isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * Return the size of an image.
     *
     * @param file The file.
     * @return the size of an image
     */
    public static int[] getImageSize(final File file) {
        if (file == null) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read to fill outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int w = options.outWidth;
        int h = options.outHeight;

        int orientaion = getImageOrientation(file.getAbsolutePath());

        // An EXIF rotation of 90 or 270 degrees means the image is shown on its side, so the pair
        // is returned as {height, width}.
        if (orientaion == ExifInterface.ORIENTATION_ROTATE_90 || orientaion == ExifInterface.ORIENTATION_ROTATE_270) {
            return new int[]{h, w};
        }
        return new int[]{w, h};
    }

    public static int getImageOrientation(String filePath) {
        try {
            ExifInterface ei = new ExifInterface(filePath);
            // A file without an orientation tag reports ORIENTATION_NORMAL, as does one whose EXIF
            // cannot be read (caught below).
            return ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ExifInterface.ORIENTATION_NORMAL;
    }

    public static Bitmap fromResponseBody(ResponseBody responseBody) {
        try {
            // The whole body is read into memory; any read or decode exception returns null, and
            // decodeByteArray itself returns null for bytes it cannot decode.
            byte[] bytes = responseBody.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
