/*
 * Wraps Firebase Analytics behind static helpers: setup stores one FirebaseAnalytics instance
 * taken from a context. Every other method builds a Bundle of string params under the Param keys
 * and hands it to logEvent, which drops the event if setup has not run yet. Event and Param hold
 * the event names and parameter keys that callers pass in.
 */
package com.ixravel.m2service.client.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    private static final String SERVER_URL = "ServerURL";

    public static class Event {

        public static final String SIGNALR_CONNECTION_CLOSE = "signalR_on_close";
        public static final String SIGNALR_CONNECTION_FAILED = "signalR_connection_failed";
        public static final String REQUEST_NOTICE_FAILED = "Request_Notice_Failed";
        public static final String CREATE_MESSAGE_FAILED = "Create_Message_Failed";
        public static final String SAVE_MESSAGE_FAILED = "Save_Message_Failed";
        public static final String SEND_MESSAGE_FAILED = "Send_Message_Failed";
        public static final String SEND_MESSAGE = "Send_Message";
        public static final String SEND_IMAGE_MESSAGE_FAILED = "Send_Image_Message_Failed";

        public static final String SEND_ITEM_TAP = "send_item_tap";

        protected Event() {
            // No-op
        }
    }

    public static class Param {

        public static final String MESSAGE_TYPE = "MessageType";
        public static final String TYPE = "Type";
        public static final String ERROR = "Error";

        protected Param() {
            // No-op
        }
    }

    /**
     * Shared by all methods and null until setup is called, so events and the server URL property
     * sent before then are dropped, not queued.
     */
    private static FirebaseAnalytics analytics;

    public static void setup(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void setServerURL(@NonNull String url) {
        if (null != analytics) {
            analytics.setUserProperty(SERVER_URL, url);
        }
    }

    public static void logEvent(@NonNull String event, Bundle params) {
        if (null != analytics) {
            analytics.logEvent(event, params);
        }
    }

    /**
     * Wraps one key/value pair in a Bundle. For example, logEvent(SEND_MESSAGE, Param.TYPE,
     * "text") sends a single param, Type=text.
     */
    public static void logEvent(@NonNull String event, @NonNull String paramKey, String paramValue) {
        Bundle params = new Bundle();
        params.putString(paramKey, paramValue);
        Analytics.logEvent(event, params);
    }

    public static void logThrowable(@NonNull String event, Throwable throwable) {
        // A null throwable logs nothing at all, not even the bare event.
        if (null != throwable) {
            Bundle params = new Bundle();
            params.putString(Analytics.Param.ERROR, throwable.getMessage());
            Analytics.logEvent(event, params);
        }
    }

    public static void logMsgEvent(@NonNull String event, @NonNull Throwable throwable, String msgType) {
        Bundle params = new Bundle();
        // Unlike logThrowable there is no null check here, so the caller must pass a throwable;
        // its message may itself be null and is stored as such.
        params.putString(Analytics.Param.ERROR, throwable.getMessage());
        params.putString(Param.MESSAGE_TYPE, msgType);
        Analytics.logEvent(event, params);
    }
}
