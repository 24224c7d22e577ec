package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (the push service can't be had here): the device's
 * push token.
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
