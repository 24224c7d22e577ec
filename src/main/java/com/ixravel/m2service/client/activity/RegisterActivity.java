/*
 * Checks an e-mail and password typed into two text layouts, sends them with the company type from
 * the launching intent to the pro service, and hands the credentials back as the activity result.
 * createIntent builds the launching intent, register runs the check and the request, and
 * getEmailFromData and getPasswordFromData read the result intent with the same extra keys. The
 * pending request is held in a CompositeDisposable that onDestroy clears.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.Constants;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates an account of the given company type. On success it returns RESULT_OK with the e-mail
 * and password, which LoginActivity reads back to sign in.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * These keys are shared by the launching intent, the result intent and the static readers, so
     * renaming one breaks the callers that read it back.
     */
    private static final String EXTRA_COMPANY_TYPE = "companyType";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_PASSWORD = "password";

    /**
     * Holds the register request so that onDestroy can dispose it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private TextInputLayout tilEmail;
    private TextInputLayout tilPassword;
    private TextInputEditText tietEmail;
    private TextInputEditText tietPassword;

    public static Intent createIntent(Context context, String companyType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_COMPANY_TYPE, companyType);
        return intent;
    }

    /**
     * Reads what register put into the result intent; Intent.getStringExtra gives null when the
     * extra is absent, and data itself must not be null.
     */
    public static String getEmailFromData(Intent data) {
        return data.getStringExtra(EXTRA_EMAIL);
    }

    public static String getPasswordFromData(Intent data) {
        return data.getStringExtra(EXTRA_PASSWORD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        tilEmail = findViewById(R.id.tilEmail);
        tilPassword = findViewById(R.id.tilPassword);
        tietEmail = findViewById(R.id.tietEmail);
        tietPassword = findViewById(R.id.tietPassword);
    }

    /**
     * The View parameter gives this the signature of a view click handler; it is not used.
     */
    public void register(View v) {
        // Errors from an earlier attempt are cleared first, so only the current failure is shown.
        tilEmail.setError(null);
        tilPassword.setError(null);
        String email = TextInputEditTextUtils.getText(tietEmail);
        String password = TextInputEditTextUtils.getText(tietPassword);
        // The e-mail is checked before the password, so when both are invalid only the e-mail
        // error shows and nothing is sent.
        if (!RegexUtils.isEmail(email)) {
            tilEmail.setError(getString(R.string.msg_invalid_email));
            return;
        }
        // A null password or one shorter than the minimum is rejected, and the same constant is
        // formatted into the error message.
        if (password == null || password.length() < Constants.MIN_PASSWORD_LENGTH) {
            tilPassword.setError(getString(R.string.msg_invalid_password, Constants.MIN_PASSWORD_LENGTH));
            return;
        }
        // The dialog is shown before the request starts, and doFinally dismisses it on success and
        // on error alike.
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_registering);
        dialog.show();
        // The company type is read from the launching intent and is null if the activity was
        // started without createIntent.
        disposable.add(AppContext.getInstance().getProService()
                .register(email, password, getIntent().getStringExtra(EXTRA_COMPANY_TYPE))
                .doFinally(dialog::dismiss)
                .subscribe(() -> {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_EMAIL, email);
                    data.putExtra(EXTRA_PASSWORD, password);
                    // The caller gets RESULT_OK and reads the e-mail and password back through the
                    // two static getters.
                    setResult(RESULT_OK, data);
                    finish();
                }, e -> HttpResponseErrorUtil.showResponseError(e, this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request keeps its callbacks from running on the destroyed screen.
        disposable.clear();
    }

    @Override
    public boolean isCheckAppStatus() {
        return false;
    }
}
