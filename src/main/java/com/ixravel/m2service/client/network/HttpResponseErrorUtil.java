/*
 * Turns a failed network call into user feedback. showResponseError sorts the throwable by type
 * and passes HTTP errors to handleHttpException, which branches on the status code. A 400 reads
 * the JSON error body and shows a toast of its Message entry, and a 401 calls logout on the
 * application. Connection and unknown-host failures show the network_error string, and anything
 * else shows a short toast of the exception message.
 */
package com.ixravel.m2service.client.network;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.M2Application;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.utils.GsonHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class HttpResponseErrorUtil {

    public static void handleHttpException(HttpException exception, Activity activity) {
        switch (exception.code()) {
            case 400:
                handle400Error(exception);
                break;
            // The cast needs the activity's Application object to be an M2Application; otherwise
            // it throws ClassCastException.
            case 401:
                ((M2Application) activity.getApplication()).logout();
                break;
            default:
                ToastUtils.showShort(exception.getMessage());
        }
    }

    public static void showResponseError(Throwable e, Activity activity) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            exception.response();
            handleHttpException(exception, activity);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtils.showShort(activity.getString(R.string.network_error));
        } else {
            ToastUtils.showShort(e.getMessage());
        }
    }


    private static void handle400Error(HttpException exception) {
        Response<?> response = exception.response();
        ResponseBody errorBody = response.errorBody();
        // With no error body, a 400 produces no toast at all.
        if (errorBody == null) return;

        try {
            // string() consumes the body, so it can be read only once. A missing Message key makes
            // get return null, and getAsString then throws NullPointerException; the
            // RuntimeException catch takes it, so only a stack trace is printed.
            String string = errorBody.string();
            JsonObject jsonObject = GsonHelper.fromJson(string, JsonObject.class);
            ToastUtils.showShort(jsonObject.get("Message").getAsString());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
