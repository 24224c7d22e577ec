/*
 * Shows the signed-in user's avatar, name, login account and the app version, and links to the
 * profile editor, the bundled privacy policy page, the company information editor and logout.
 * refreshData fills the views from the user held in AppContext; it runs on creation and again when
 * the profile editor returns RESULT_OK. Logout asks for confirmation, then calls logoutDevice with
 * the stored FCM token while a processing dialog is shown. The subscription is kept in
 * disposables, which onDestroy clears.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.M2Application;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.FcmTokenHelper;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MineActivity extends BaseActivity {

    /**
     * Request codes for the child screens. Only REQUEST_EDIT_PROFILE is acted on in
     * onActivityResult; a result for REQUEST_COMPANY_INFORMATION falls to the default branch and
     * is ignored.
     */
    private static final int REQUEST_EDIT_PROFILE = 0x01;
    private static final int REQUEST_COMPANY_INFORMATION = 0x03;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvEmail;
    private TextView tvVersion;
    private ProService proService;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent create(Context context) {
        return new Intent(context, MineActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Views must be bound before refreshData writes into them.
        initViews();

        proService = AppContext.getInstance().getProService();
        refreshData();
    }

    private void initViews() {
        ivAvatar = findViewById(R.id.ivIcon);
        tvName = findViewById(R.id.tvName);
        tvEmail = findViewById(R.id.tvEmail);
        tvVersion = findViewById(R.id.tvVersion);

        findViewById(R.id.clProfile).setOnClickListener(view -> showProfile());
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(view -> showPrivacyPolicy());
        findViewById(R.id.tvCompanyInformation).setOnClickListener(view -> editCompanyInformation());
        findViewById(R.id.tvLogout).setOnClickListener(view -> confirmToLogout());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, returns without
        // refreshing.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            // User profile has changed
            case REQUEST_EDIT_PROFILE:
                // Passes RESULT_OK on to whichever screen started this one, so it can also react
                // to the changed profile.
                setResult(RESULT_OK);
                refreshData();
                break;
            default:
                break;
        }
    }

    public void refreshData() {
        User user = AppContext.getInstance().getUserContext().getUser();
        String iconUrl = user.getIconUrl();

        // The default avatar drawable is the placeholder shown while the icon URL loads, and the
        // avatar transformation is applied to the loaded image.
        GlideApp.with(this)
                .load(iconUrl)
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(ivAvatar);

        tvName.setText(user.getFullName());
        tvEmail.setText(user.getLoginAccount());

        // Formats R.string.text_version_name with the version name and the version code as its two
        // arguments.
        String appVersion = getString(R.string.text_version_name, AppUtils.getAppVersionName(), AppUtils.getAppVersionCode());
        tvVersion.setText(appVersion);
    }

    public void showProfile() {
        Intent intent = PersonalInformationActivity.CreateIntent(this);
        startActivityForResult(intent, REQUEST_EDIT_PROFILE);
    }

    public void showPrivacyPolicy() {
        // The privacy policy is an HTML page from the app's assets, opened in WebViewActivity with
        // the button label as its title.
        startActivity(WebViewActivity.createIntent(this,
            "file:///android_asset/PrivacyPolicy.html",
            getString(R.string.button_privacy_policy)
        ));
    }

    public void editCompanyInformation() {
        startActivityForResult(
            MyCompanyInfoActivity.createIntent(this, AppContext.getInstance().getCompany()),
            REQUEST_COMPANY_INFORMATION
        );
    }

    public void confirmToLogout() {
        DialogUtils.showConfirmDialog(this, R.string.msg_confirm_to_logout,
            (dialog, which) -> requestToLogout()
        );
    }

    private void requestToLogout() {
        String fcmToken = FcmTokenHelper.getInstance().getFcmToken();
        final ProcessingDialog pd = new ProcessingDialog(this, R.string.msg_logout);
        pd.show();
        // retry(3) resubscribes after up to three errors, so the logout call is attempted at most
        // four times before the error branch runs.
        Disposable disposable = proService.logoutDevice(fcmToken, "Android")
            .retry(3)
            .subscribe(() -> {
                    // Logout success
                    ((M2Application)getApplication()).logout();
                    pd.dismiss();
                },
                throwable -> {
                    //Logout failed
                    DialogUtils.showMessageDialog(this, R.string.msg_logout_failed);
                    // On failure the application-level logout is not called; only a message dialog
                    // is shown.
                    pd.dismiss();
                }
            );
        // Tracked so that clearing it in onDestroy disposes the request, and its callbacks no
        // longer touch this activity after destruction.
        disposables.add(disposable);
    }
}
