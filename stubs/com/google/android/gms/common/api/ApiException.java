package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' ApiException (Play services can't be had here): why a call to a
 * Google service, here the sign-in, failed.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
