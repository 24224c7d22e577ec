package com.ixravel.pasadroid.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

/**
 * Intents for writing an e-mail or a text message and for opening an app's store page.
 */
public class IntentUtils {

    private static final String MARKET_URL = "market://details?id=";

    private IntentUtils() {
    }

    /**
     * Opens a mail app with a new message to the address.
     */
    public static Intent getSendEmailIntent(String email) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
    }

    /**
     * Opens a mail app with a new message to the address, with subject and body filled in.
     *
     * @param isHtml true when the body is HTML (e.g. links as anchors); it is then passed as
     *               styled text
     */
    public static Intent getSendEmailIntent(String email, String subject, String content, boolean isHtml) {
        Intent intent = getSendEmailIntent(email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (isHtml) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        return intent;
    }

    /**
     * Opens a messaging app with a new text message to the number, its body filled in.
     */
    public static Intent getSendSmsIntent(String phoneNumber, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        return intent;
    }

    /**
     * Opens the store page of the package in a store app.
     */
    public static void goToMarket(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
    }
}
