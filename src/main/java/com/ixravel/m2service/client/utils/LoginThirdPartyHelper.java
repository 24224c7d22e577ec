/*
 * Builds Google Sign-In options and clients that request the account id, an ID token, profile and
 * email.
 */
package com.ixravel.m2service.client.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixravel.m2service.client.R;

public class LoginThirdPartyHelper {
    /**
     * The ID token is requested for the web client id read from the app's string resources, so the
     * sign-in result carries a token issued for that client. StringUtils needs the utility
     * library's app context in place before this runs.
     */
    public static GoogleSignInOptions getDefaultGoogleSignInOptions(){
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestIdToken(StringUtils.getString(R.string.google_web_client_id))
                .requestProfile()
                .requestEmail().build();
    }

    /**
     * Both overloads pass the same default options, one from an Activity and one from any Context.
     */
    public static GoogleSignInClient getDefaultGoogleSignInClient(Activity activity){
        return GoogleSignIn.getClient(activity, getDefaultGoogleSignInOptions());
    }

    public static GoogleSignInClient getDefaultGoogleSignInClient(Context context){
        return GoogleSignIn.getClient(context, getDefaultGoogleSignInOptions());
    }
}
