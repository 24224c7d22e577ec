package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (the sign-in service can't be had here).
 * logInWithReadPermissions starts, for result with request code 100, an activity with the action
 * "com.facebook.stand-in.LOGIN"; no such activity exists here, so the result comes from whoever
 * plays it. A result intent that carries an account, as string extras "id", "email", "name" and
 * "token", completes the sign-in: that account's token becomes the current one and the callback's
 * onSuccess gets it. One without "id" is refused through onError. logOut clears the current token.
 */
public class LoginManager {

    private static final String LOGIN_ACTION = "com.facebook.stand-in.LOGIN";
    private static final int REQUEST_CODE = 100;
    private static LoginManager instance;

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(LOGIN_ACTION), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Completes the sign-in whose result the given callback manager received; returns false when
     * the result is not one of this sign-in.
     */
    public boolean onActivityResult(CallbackManager callbackManager, int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE || callbackManager != this.callbackManager) {
            return false;
        }
        String userId = data != null ? data.getStringExtra("id") : null;
        if (userId == null) {
            callback.onError(new FacebookException("The sign-in result carries no account"));
            return true;
        }
        AccessToken accessToken = new AccessToken(data.getStringExtra("token"), userId,
                data.getStringExtra("name"), data.getStringExtra("email"));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
