package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' GoogleSignInClient (the sign-in service can't be had here): its
 * sign-in intent has the action "com.google.android.gms.stand-in.SIGN_IN" and what the options
 * ask for as extras "requestId", "requestProfile", "requestEmail" (booleans) and
 * "serverClientId"; no such activity exists here, so the result comes from whoever plays it (see
 * GoogleSignIn). signOut forgets the signed-in account.
 */
public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.stand-in.SIGN_IN")
                .putExtra("requestId", options.requestId)
                .putExtra("requestProfile", options.requestProfile)
                .putExtra("requestEmail", options.requestEmail)
                .putExtra("serverClientId", options.serverClientId);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return new Task<>(null, null);
    }
}
