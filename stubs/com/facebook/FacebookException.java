package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException (the sign-in service can't be had here): why
 * a Facebook sign-in was refused.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
