package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixravel.m2service.client.AppContext;

/**
 * The app's start: MainActivity when a session was restored, LoginActivity otherwise.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AppContext.getInstance().isLogin() ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
