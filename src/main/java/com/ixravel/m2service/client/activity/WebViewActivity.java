package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;

/**
 * Shows a web page in the app, titled by the caller. When opened with showSend, a Send item in the
 * action bar closes the page with RESULT_OK, which the caller takes as the request to send it to a
 * jobsite.
 */
public class WebViewActivity extends BaseActivity {

    private static final String URL_KEY = "url_key";
    private static final String TITLE_KEY = "title_key";
    private static final String SHOW_SEND_KEY = "show_send_key";

    private String url;
    private String title;
    private boolean showSend;

    public static Intent createIntent(Context context, String url, String title) {
        return createIntent(context, url, title, false);
    }

    public static Intent createIntent(Context context, String url, String title, boolean showSend) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SHOW_SEND_KEY, showSend);
        return intent;
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        url = getIntent().getStringExtra(URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        showSend = getIntent().getBooleanExtra(SHOW_SEND_KEY, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setTitle(title);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showSend) {
            getMenuInflater().inflate(R.menu.menu_send, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_send) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
