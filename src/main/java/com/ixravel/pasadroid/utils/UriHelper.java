/*
 * Queries a content Uri's provider for metadata: the display name and size, and whether the Uri is
 * a virtual document.
 */
package com.ixravel.pasadroid.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Pair;

public class UriHelper {

    public static Pair<String, Integer> getFileNameAndSize(Context context, Uri uri) {
        // Returns null when the provider gives no cursor or no rows; the cursor is closed in
        // finally on every path.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                int size = -1;
                // A size of -1 means the provider reported no size, or one too large for an int.
                if (!cursor.isNull(sizeIndex)) {
                    long reported = cursor.getLong(sizeIndex);
                    if (reported <= Integer.MAX_VALUE) size = (int) reported;
                }
                return new Pair<>(displayName, size);
            }

            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public static boolean isVirtualFile(Context context, Uri uri) {
        // Non-document Uris are never virtual; flags stay 0 when the query returns no row, which
        // reads as not virtual.
        if (!DocumentsContract.isDocumentUri(context, uri)) return false;

        Cursor cursor = context.getContentResolver().query(
                uri,
                new String[]{DocumentsContract.Document.COLUMN_FLAGS},
                null,
                null,
                null);

        int flags = 0;
        if (cursor.moveToFirst()) flags = cursor.getInt(0);
        cursor.close();

        // Tests the FLAG_VIRTUAL_DOCUMENT bit in the document's flags column.
        return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }
}
