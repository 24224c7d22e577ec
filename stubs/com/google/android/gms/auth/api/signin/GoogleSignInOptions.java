package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Play services' GoogleSignInOptions (the sign-in service can't be had here): what a
 * Google sign-in asks for; the client puts it into its sign-in intent.
 */
public class GoogleSignInOptions {

    /**
     * Asks for the account's id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(true, true, false, null);

    final boolean requestId;
    final boolean requestProfile;
    final boolean requestEmail;
    final String serverClientId;

    private GoogleSignInOptions(boolean requestId, boolean requestProfile, boolean requestEmail, String serverClientId) {
        this.requestId = requestId;
        this.requestProfile = requestProfile;
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {

        private boolean requestId;
        private boolean requestProfile;
        private boolean requestEmail;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            requestId = options.requestId;
            requestProfile = options.requestProfile;
            requestEmail = options.requestEmail;
            serverClientId = options.serverClientId;
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public Builder requestProfile() {
            requestProfile = true;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        /**
         * Asks for an ID token issued for the given server client id.
         */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestId, requestProfile, requestEmail, serverClientId);
        }
    }
}
