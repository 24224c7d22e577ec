/*
 * Base activity that, on creation, rebuilds shared app state when a user context exists but its
 * database is gone. It then runs the subclass's initParameters hook and shows an up arrow that
 * finishes the activity by default. Subclasses change this behaviour by overriding the protected
 * hooks.
 */
package com.ixravel.m2service.client.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.analytics.Analytics;

@Deprecated
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initParameters, so that hook sees the restored user context and analytics.
        if (isCheckAppStatus()) {
            checkAppStatus();
        }
        initParameters();
        if (displayHomeAsUpEnabled()) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void checkAppStatus() {
        UserContext context = AppContext.getInstance().getUserContext();
        if (null == context) {
            return;
        }
        // A live user context with no database is treated as the process having been recreated;
        // setup then rebuilds the context, analytics and the server URL property.
        if (null == context.getServicexDatabase()) {
            LogUtils.e("BaseActivity", "App has been recycled by the system, setup global variable!!!");
            setup(context);
        }
    }

    private void setup(UserContext context) {
        context.setup(this);
        Analytics.setup(this);
        Analytics.setServerURL(AppContext.getInstance().getApiUrl());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeItemSelected(item);
        }
        // The home press still goes to the superclass after onHomeItemSelected, and the
        // superclass's result is returned.
        return super.onOptionsItemSelected(item);
    }

    protected void onHomeItemSelected(@NonNull MenuItem item) {
        finish();
    }

    protected boolean displayHomeAsUpEnabled() {
        return true;
    }

    protected void initParameters() {

    }

    protected boolean isCheckAppStatus() {
        return true;
    }
}
