package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' GoogleSignIn (the sign-in service can't be had here). The result
 * intent of the sign-in activity carries the account as string extras "id", "email", "name" (the
 * display name) and "token" (the ID token); such an intent completes the sign-in with that
 * account, which is kept for the process until GoogleSignInClient.signOut. An intent without "id"
 * (or none) is refused: the task fails with an ApiException.
 */
public final class GoogleSignIn {

    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data != null ? data.getStringExtra("id") : null;
        if (id == null) {
            return new Task<>(null, new ApiException("The sign-in result carries no account"));
        }
        signedInAccount = new GoogleSignInAccount(id, data.getStringExtra("email"),
                data.getStringExtra("name"), data.getStringExtra("token"));
        return new Task<>(signedInAccount, null);
    }
}
