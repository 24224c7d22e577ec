/*
 * Checks an e-mail address and sends a forgot-password request for it. sendResetEmail takes a
 * View, the shape of a click handler. It clears the old error, rejects an address that RegexUtils
 * does not accept, and shows a processing dialog while the request runs. On success a long toast
 * confirms and the screen closes; on failure the error is shown and the user can try again.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Asks the server to send a password reset to an e-mail address, then shows its answer.
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Despite its name, it holds every request made here, and onDestroy clears it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private TextInputLayout tilEmail;
    private TextInputEditText tietEmail;

    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        tilEmail = findViewById(R.id.tilEmail);
        tietEmail = findViewById(R.id.tietEmail);
    }

    public void sendResetEmail(View v) {
        // Clearing first removes any error left from an earlier attempt.
        tilEmail.setError(null);
        String email = TextInputEditTextUtils.getText(tietEmail);
        if (!RegexUtils.isEmail(email)) {
            tilEmail.setError(getString(R.string.msg_invalid_email));
            return;
        }
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_sending);
        dialog.show();
        disposable.add(AppContext.getInstance().getProService().forgotPassword(email)
                .doFinally(dialog::dismiss)
                .subscribe(() -> {
                    ToastUtils.showLong(R.string.msg_reset_password_sent);
                    finish();
                }, e -> HttpResponseErrorUtil.showResponseError(e, this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    @Override
    public boolean isCheckAppStatus() {
        // Returning false turns off the base activity's app status check for this screen.
        return false;
    }
}
