/*
 * Application subclass that sets app-wide defaults and handles sign-out. When the class loads, a
 * static block installs default header and footer factories on SmartRefreshLayout. onCreate then
 * initializes Foreground, switches LogUtils output off, logs the FCM token and replaces the
 * refresh labels with localized strings. logout signs out of third-party providers under the
 * checks below, calls AppContext's logout, and restarts at the login screen in a fresh task.
 */
package com.ixravel.m2service.client;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixravel.m2service.client.activity.LoginActivity;
import com.ixravel.m2service.client.utils.FcmTokenHelper;
import com.ixravel.m2service.client.utils.LoginThirdPartyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class M2Application extends Application {

    static {
        // Runs once when the class is initialized, before onCreate, so the factories are in place
        // before any refresh layout is built. It needs no Context of its own, because each factory
        // receives one when it is called.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Foreground.init(this);
        LogUtils.getConfig().setLogSwitch(false);

        // The token getter still runs after logging is switched off, because Java evaluates the
        // argument string before LogUtils.d is called.
        LogUtils.d("FCM token: " + FcmTokenHelper.getInstance().getFcmToken());
        // Kept in onCreate rather than the static block, because getString needs the application's
        // resources, which exist only once the Application has been created.
        setRefreshText();
    }

    /**
     * Order matters here: third-party sessions are ended first, then AppContext's logout runs, and
     * only then is the login screen started.
     */
    public void logout() {
        // Facebook logOut is called only when a current token exists and has not expired; the null
        // check guards the isExpired call.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            // Logout from Facebook
            LoginManager.getInstance().logOut();
        }

        if (GoogleSignInAccount.createDefault().isExpired()) {
            LoginThirdPartyHelper.getDefaultGoogleSignInClient(this).signOut();
        }

        AppContext.getInstance().logout(this);
        Intent intent = LoginActivity.createIntent(this);
        // NEW_TASK is needed to start an activity from an Application Context. CLEAR_TASK removes
        // the existing task's activities, so Back cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * These label fields are static, so assigning them here changes the text of every
     * ClassicsHeader and ClassicsFooter created afterwards, not just one instance.
     */
    private void setRefreshText() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.text_refresh_header_pull_down);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.text_refresh_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.text_refresh_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.text_refresh_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.text_refresh_header_completed);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.text_refresh_header_failed);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.text_refresh_header_last_time);
        ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = getString(R.string.text_refresh_header_second_floor);
        ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(R.string.text_refresh_footer_pull_up);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.text_refresh_footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.text_refresh_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.text_refresh_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.text_refresh_footer_completed);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.text_refresh_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.text_refresh_footer_no_data);
    }

    public String getCompanyType() {
        return "Pro";
    }
}
