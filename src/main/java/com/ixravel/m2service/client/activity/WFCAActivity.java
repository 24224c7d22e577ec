package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;

import com.ixravel.m2service.client.R;

/**
 * The FC B2B page of the Toolbox, shown in the in-app web view.
 */
public class WFCAActivity extends WebViewActivity {

    private static final String WEB_URL_FC_B2B = "https://fcb2b.example";

    public static Intent createIntent(Context context) {
        Intent intent = createIntent(context, WEB_URL_FC_B2B, context.getString(R.string.button_fc_b2b));
        intent.setClass(context, WFCAActivity.class);
        return intent;
    }
}
