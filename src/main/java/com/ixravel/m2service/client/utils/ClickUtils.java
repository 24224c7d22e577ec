package com.ixravel.m2service.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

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
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            builder.setSpan(new UrlSpan(context, matcher.group()), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static class UrlSpan extends ClickableSpan {
        private final Context context;
        private final String url;

        UrlSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // An address written without a scheme, e.g. "www.example.com", is opened over http.
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                uri = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
