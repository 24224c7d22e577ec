package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' GoogleSignInClient (the sign-in service can't be had here): its
 * sign-in intent has the action "com.google.android.gms.stand-in.SIGN_IN"; no such activity exists
 * here, so the result comes from whoever plays it (see GoogleSignIn). signOut forgets the
 * signed-in account.
 */
public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.stand-in.SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return new Task<>(null, null);
    }
}
