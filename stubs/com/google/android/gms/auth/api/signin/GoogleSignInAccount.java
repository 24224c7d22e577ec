package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Play services' GoogleSignInAccount (the sign-in service can't be had here): a
 * signed-in Google account. An account without an ID token, such as the default one, counts as
 * expired.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    /**
     * An account that nobody signed in with.
     */
    public static GoogleSignInAccount createDefault() {
        return new GoogleSignInAccount(null, null, null, null);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return idToken == null;
    }
}
