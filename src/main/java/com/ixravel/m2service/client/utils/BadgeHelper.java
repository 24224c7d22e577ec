package com.ixravel.m2service.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the unread message count shown on the launcher icon. Android has no public API that sets
 * a launcher badge number, so the count is only stored in the app's preferences; no app code
 * reads it.
 */
public class BadgeHelper {

    private static final String PREFERENCES_NAME = "badge";
    private static final String KEY_COUNT = "count";

    private BadgeHelper() {
    }

    /**
     * Sets the badge count; 0 clears it.
     */
    public static void setBadge(Context context, int count) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(KEY_COUNT, count).apply();
    }
}
