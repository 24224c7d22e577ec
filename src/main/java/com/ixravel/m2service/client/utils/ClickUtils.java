package com.ixravel.m2service.client.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

/**
 * Click helpers: a guard against double taps and clickable web links in message text.
 */
public class ClickUtils {

    /**
     * A second click within this time (ms) of the last one counts as a double click.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * Returns true when the previous call was less than 500 ms ago. Every call counts as a click,
     * so the time is taken from it either way.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return isDouble;
    }

    /**
     * Turns every web address in the text into a link that opens it in the browser. The text
     * view needs a link movement method for the links to respond. Null text gives an empty
     * result.
     */
    public static SpannableStringBuilder checkAutoLink(String text, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        return builder;
    }
}
