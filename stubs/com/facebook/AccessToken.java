package com.facebook;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Facebook SDK's AccessToken (the sign-in service can't be had here): the token
 * of a signed-in Facebook account, valid for 60 days, with the account's id, name and e-mail that
 * GraphRequest's "me" request answers with. The current token is kept for the process.
 */
public class AccessToken {

    private static final long LIFETIME_DAYS = 60;
    private static AccessToken currentAccessToken;

    private final String token;
    final String userId;
    final String name;
    final String email;
    private final Date expires;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.expires = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(LIFETIME_DAYS));
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
