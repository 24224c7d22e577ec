package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.M2Application;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.LoginModel;
import com.ixravel.m2service.client.model.LoginThirdPartyModel;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.LoginThirdPartyHelper;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity {

    private static final int REQUEST_REGISTER = 0;
    private static final int REQUEST_GOOGLE_LOGIN = 1;
    private CompositeDisposable disposable = new CompositeDisposable();
    private TextInputLayout tilEmail;
    private TextInputLayout tilPassword;
    private TextInputEditText tietEmail;
    private TextInputEditText tietPassword;

    private CallbackManager faceBookCallbackManager;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REGISTER:
                handlerResultFromRegister(resultCode, data);
                break;
            case REQUEST_GOOGLE_LOGIN:
                handlerResultFromGoogleLogin(data);
                break;
            default:
                faceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void initViews() {
        tilEmail = findViewById(R.id.tilEmail);
        tilPassword = findViewById(R.id.tilPassword);
        tietEmail = findViewById(R.id.tietEmail);
        tietPassword = findViewById(R.id.tietPassword);

        tietPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                signIn(textView);
            }
            return false;
        });

        String loginRememberAccount = AppContext.getInstance().getLoginRememberAccount();
        tietEmail.setText(loginRememberAccount);
        findViewById(R.id.rlGoogleSignIn).setOnClickListener(v -> openGoogleLogin());
        findViewById(R.id.rlFaceBookSignIn).setOnClickListener(v -> openFaceBookLogin());
    }

    private String getCompanyType() {
        return ((M2Application) getApplication()).getCompanyType();
    }

    private void login(ProService proService, Completable before) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_signing);
        dialog.show();
        Disposable subscribe = before.andThen(proService.getMyDetailInfo())
                .flatMap(user ->
                        proService.getCorpInfo(user.getCorpId())
                                .map(c -> new LoginModel(user, c)))
                .flatMapSingle(loginModel ->
                        proService.getLatestEventLogId().map(syncId -> {
                            loginModel.setSyncId(syncId);
                            return loginModel;
                        })
                )
                .doFinally(dialog::dismiss)
                .subscribe(loginModel -> {
                    UserContext userContext = AppContext.getInstance().login(loginModel);
                    onLoginSuccess(userContext);
                }, e -> {
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        disposable.add(subscribe);
    }

    public void signIn(View v) {
        if (!validateFields()) {
            return;
        }
        String email = TextInputEditTextUtils.getText(tietEmail);
        String password = TextInputEditTextUtils.getText(tietPassword);
        ProService proService = AppContext.getInstance().getProService();
        login(proService, proService.login(email, password, getCompanyType()));
    }

    private void openGoogleLogin() {
        GoogleSignInClient googleSignInClient = LoginThirdPartyHelper.getDefaultGoogleSignInClient(this);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_GOOGLE_LOGIN);
    }

    private void openFaceBookLogin() {
        faceBookCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(faceBookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        final AccessToken accessToken = loginResult.getAccessToken();
                        getFaceBookInfo(accessToken);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        ToastUtils.showShort(R.string.text_third_party_login_failed);
                    }
                });
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    private void thirdPartyLogin(LoginThirdPartyModel loginThirdPartyModel) {
        ProService proService = AppContext.getInstance().getProService();
        login(proService, proService.thirdPartyLogin(loginThirdPartyModel));
    }

    protected void onLoginSuccess(UserContext userContext) {
        Crashlytics.setUserIdentifier(String.valueOf(userContext.getUser().getId()));
        userContext.setup(this);
        // 记住登录账号
        AppContext.getInstance().setLoginRememberAccount(userContext.getUser().getLoginAccount());

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    private boolean validateFields() {
        tilEmail.setError(null);
        tilPassword.setError(null);
        String email = TextInputEditTextUtils.getText(tietEmail);
        if (!RegexUtils.isEmail(email)) {
            tilEmail.setError(getString(R.string.msg_invalid_email));
            return false;
        }
        return true;
    }

    public void forgetPassword(View v) {
        startActivity(ForgetPasswordActivity.createIntent(this));
    }

    public void register(View v) {
        Intent intent = RegisterActivity.createIntent(this, getCompanyType());
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    private void handlerResultFromRegister(int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // handler data from RegisterActivity
        String email = RegisterActivity.getEmailFromData(data);
        String password = RegisterActivity.getPasswordFromData(data);
        // sign with data
        tietEmail.setText(email);
        tietPassword.setText(password);
        signIn(null);
    }

    private void handlerResultFromGoogleLogin(Intent data) {
        Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount googleSignInAccount = googleSignInAccountTask.getResult(ApiException.class);
            LoginThirdPartyModel loginThirdPartyModel = new LoginThirdPartyModel();
            if (googleSignInAccount != null) {
                loginThirdPartyModel.setThirdPartyUserId(googleSignInAccount.getId());
                loginThirdPartyModel.setThirdPartyEmail(googleSignInAccount.getEmail());
                loginThirdPartyModel.setThirdPartyUserName(googleSignInAccount.getDisplayName());
                loginThirdPartyModel.setThirdPartyToken(googleSignInAccount.getIdToken());
                loginThirdPartyModel.setThirdPartyName("Google");
                thirdPartyLogin(loginThirdPartyModel);
            }
        } catch (ApiException e) {
            ToastUtils.showShort(R.string.text_third_party_login_failed);
        }
    }

    private void getFaceBookInfo(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                (jsonObject, response) -> {
                    final LoginThirdPartyModel loginThirdPartyModel = new LoginThirdPartyModel();
                    String userId = JsonUtils.getString(jsonObject, "id");
                    loginThirdPartyModel.setThirdPartyUserId(userId);
                    String email = JsonUtils.getString(jsonObject, "email");
                    loginThirdPartyModel.setThirdPartyEmail(email);
                    String name = JsonUtils.getString(jsonObject, "name");
                    loginThirdPartyModel.setThirdPartyUserName(name);

                    loginThirdPartyModel.setThirdPartyToken(accessToken.getToken());
                    loginThirdPartyModel.setThirdPartyName("FaceBook");

                    if (StringUtils.isEmpty(loginThirdPartyModel.getThirdPartyEmail())) {
                        ToastUtils.showLong(R.string.login_facebook_email_not_set_tips);
                        LoginManager.getInstance().logOut();
                        return;
                    }
                    thirdPartyLogin(loginThirdPartyModel);

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private long switchEnvironmentButtonLastPressedMillis;
    private int switchEnvironmentButtonPressedTimes;
    private static final long MAX_DURATION = 1000;

    public void switchEnvironment(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        long between = currentTimeMillis - switchEnvironmentButtonLastPressedMillis;
        switchEnvironmentButtonLastPressedMillis = currentTimeMillis;
        if (between > MAX_DURATION || switchEnvironmentButtonPressedTimes >= 5) {
            switchEnvironmentButtonPressedTimes = 1;
            return;
        }
        switchEnvironmentButtonPressedTimes++;
        if (switchEnvironmentButtonPressedTimes < 5) {
            return;
        }

        String dev = "https://proapi.vendor.example";
        String testing = "http://203.0.113.14:8181";

        String[] itemsArray = new String[]{
                dev, testing
        };
        List<String> items = Arrays.asList(itemsArray);

        int currentUrlIndex = items.indexOf(AppContext.getInstance().getApiUrl());

        DialogUtils.showSingleChoiceDialog(this, itemsArray, currentUrlIndex, (dialog, which) -> {
            String newApiUrl = itemsArray[which];
            AppContext.getInstance().setApiUrl(newApiUrl);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    @Override
    public boolean isCheckAppStatus() {
        return false;
    }
}
