package com.ixravel.pasadroid.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths in the app cache, copies from content URIs and streams, and URL encoding of file
 * names.
 */
public class FileHelper {

    private static final int BUFFER_SIZE = 8 * 1024;

    private FileHelper() {
    }

    /**
     * Returns the path that a file of this name gets in the internal app cache. Nothing is
     * created; a later copy to the same name replaces the earlier file.
     */
    public static String createCacheFilePath(String fileName) {
        return PathUtils.getInternalAppCachePath() + File.separator + fileName;
    }

    /**
     * A file URI gives its path. A content URI gives the file path its provider reports, or null
     * when the provider reports none.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }

        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Copies the content behind the URI to destPath.
     *
     * @throws IOException when the URI cannot be opened or the copy fails
     */
    public static void copyFileFromUri(Context context, Uri uri, String destPath) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("cannot open " + uri);
        }
        copyFileFromStream(in, destPath);
    }

    /**
     * Writes the whole stream to destPath, creating missing parent folders and replacing an
     * existing file. The stream is closed afterwards, also on failure.
     *
     * @throws IOException when reading or writing fails
     */
    public static void copyFileFromStream(InputStream in, String destPath) throws IOException {
        try {
            File dest = new File(destPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create folder " + parent);
            }

            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * URL-encodes the text as UTF-8, e.g. "my file.pdf" becomes "my+file.pdf".
     */
    public static String urlEncode(String s) {
        return EncodeUtils.urlEncode(s);
    }

    /**
     * Reverses {@link #urlEncode(String)}.
     */
    public static String urlDecode(String s) {
        return EncodeUtils.urlDecode(s.replace("+", "%20"));
    }
}
