/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is stored through FcmTokenHelper,
 * and it is uploaded to the server only while AppContext reports a logged-in session. Incoming
 * messages are only logged: the notification title, the body and the data map.
 */
package com.ixravel.m2service.client.message;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.utils.FcmTokenHelper;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String BADGE_KEY = "Badge";

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.d("FCM onCreate");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        LogUtils.d("FCM onNewToken:" + s);
        // The token is saved before the login check, so a token issued while logged out is still
        // kept locally even though it is not uploaded here.
        FcmTokenHelper.getInstance().saveFcmToken(s);

        if (AppContext.getInstance().isLogin()) {
            FcmTokenHelper.getInstance().uploadFcmTokenToServer(s);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        // A data-only message has no notification, so empty strings are logged for title and text
        // instead of dereferencing null.
        LogUtils.d("FCM onMessageReceived notification title:" + (null == notification ? "": notification.getTitle())
                + "; text:" + ((null == notification ? "": notification.getBody()))
                + "; data:" + data);
    }

    /**
     * Reads the "Badge" entry of the data map. A missing or empty value gives 0, and otherwise the
     * text is parsed, so "3" gives 3; non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int getUnreadCount(RemoteMessage remoteMessage) {
        String unreadCount = remoteMessage.getData().get(BADGE_KEY);
        if (!StringUtils.isEmpty(unreadCount)) {
            return Integer.valueOf(unreadCount);
        }
        return 0;
    }
}
