/*
 * Base activity for data-binding screens. onCreate restores shared app state if needed, inflates
 * the subclass's layout through DataBinding, binds the subclass's ViewModel to the layout variable
 * it names, and shows an up arrow. It then calls the setupView and initData hooks in that order.
 * The home arrow finishes the activity unless a subclass overrides onHomeItemSelected.
 */
package com.ixravel.m2service.client.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.analytics.Analytics;

public abstract class BasicActivity<V extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {

    public V binding;
    protected VM viewModel;
    /**
     * Set to this activity in onCreate, before any of the hooks run.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isCheckAppStatus()) {
            checkAppStatus();
        }
        mContext = this;
        initViewDataBinding();
        displayHome();
        setupView();
        initData();
    }

    private void checkAppStatus() {
        UserContext context = AppContext.getInstance().getUserContext();
        if (null == context) {
            return;
        }
        // A live user context with no database is treated as a recreated process; setup then
        // rebuilds the context, analytics and the server URL property.
        if (null == context.getServicexDatabase()) {
            LogUtils.e("BasicActivity", "App has been recycled by the system, setup global variable!!!");
            setup(context);
        }
    }

    private void setup(UserContext context) {
        context.setup(this);
        Analytics.setup(this);
        Analytics.setServerURL(AppContext.getInstance().getApiUrl());
    }

    private void initViewDataBinding() {
        // Inflated with no parent and then set as the content view. binding and viewModel are only
        // ready after this point, so setupView and initData can use them but checkAppStatus
        // cannot.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getContentViewId(), null, false);
        setContentView(binding.getRoot());
        viewModel = getViewModel();
        // getViewModelId must return the generated id of a variable in this layout; otherwise
        // setVariable returns false and the ViewModel is not bound.
        binding.setVariable(getViewModelId(), viewModel);
    }

    private void displayHome() {
        if (displayHomeAsUpEnabled()) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onHomeItemSelected(@NonNull MenuItem item) {
        finish();
    }

    public abstract int getContentViewId();

    public abstract VM getViewModel();

    public abstract int getViewModelId();

    protected boolean displayHomeAsUpEnabled() {
        return true;
    }

    public void setupView() {
    }

    public void initData() {
    }

    protected boolean isCheckAppStatus() {
        return true;
    }
}
