/*
 * Gets the device's Firebase instance ID token while the user is logged in, saves it in the app's
 * shared preferences and uploads it to the server. When Firebase returns no token, it tries again
 * every 5 seconds, and each try checks again that the user is logged in. One lazily created
 * instance serves the whole app.
 */
package com.ixravel.m2service.client.utils;

import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ixravel.m2service.client.AppContext;

public class FcmTokenHelper {
    private static final String FCM_TOKEN_KEY = "FcmToken";
    private static final int DETECT_TOKEN_TIME = 5000;
    /**
     * Volatile with the double-checked lock in getInstance, so every thread sees a fully built
     * instance.
     */
    private static volatile FcmTokenHelper instance;
    private Handler retrieveRegistrationTokenHandler;

    public static FcmTokenHelper getInstance() {
        if (instance == null) {
            synchronized (FcmTokenHelper.class) {
                if (instance == null) {
                    instance = new FcmTokenHelper();
                }
            }
        }
        return instance;
    }

    private FcmTokenHelper() {

    }

    public void saveFcmToken(String fcmToken) {
        AppContext.getInstance().getSpUtils().put(FCM_TOKEN_KEY, fcmToken);
    }

    public String getFcmToken() {
        return AppContext.getInstance().getSpUtils().getString(FCM_TOKEN_KEY);
    }

    public void uploadFcmTokenToServer(String token) {
        // retry() takes a count, not a delay, so a failing upload is resubscribed up to 5000
        // times; the last error then goes to the empty callback.
        AppContext.getInstance().getProService().updateDeviceToken(token, "Android")
                .retry(DETECT_TOKEN_TIME)
                .subscribe(() -> {

                }, throwable -> {

                });
    }


    /**
     * Exits at once when logged out; since the retry path calls this method again, logging out
     * also ends the 5 second retry loop.
     */
    public void retrieveRegistrationToken() {
        if(!AppContext.getInstance().isLogin()){
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed Firebase task ends here without scheduling another try.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        InstanceIdResult instanceIdResult = task.getResult();
                        if (instanceIdResult == null || StringUtils.isEmpty(instanceIdResult.getToken())) {
                            // Handler() binds to the looper of the thread running this callback,
                            // and the retry runs on that thread 5000 ms later.
                            retrieveRegistrationTokenHandler = new Handler();
                            retrieveRegistrationTokenHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retrieveRegistrationToken();
                                }
                            }, DETECT_TOKEN_TIME);
                            return;
                        }
                        String token = task.getResult().getToken();
                        LogUtils.d("FCM token retrieved");
                        instance.saveFcmToken(token);
                        instance.uploadFcmTokenToServer(token);

                    }
                });
    }

}
