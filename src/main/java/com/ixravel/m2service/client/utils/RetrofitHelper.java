/*
 * Builds Retrofit instances that parse with the app's shared Gson, return RxJava2 types and send
 * calls through an OkHttp client. That client keeps cookies in SharedPreferences, uses 30-second
 * timeouts and logs at basic level. It also builds multipart parts for uploading one file.
 */
package com.ixravel.m2service.client.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.ixravel.pasadroid.network.ObserveOnMainCallAdapterFactory;
import com.ixravel.pasadroid.utils.FileHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private RetrofitHelper() {
    }

    /**
     * Retrofit asks the call adapter factories in the order added, so the main-thread observing
     * factory gets the first chance at each return type. The RxJava2 factory sends the rest
     * asynchronously. Each call builds a new OkHttpClient, although cookies are shared through the
     * stored preferences.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getAppGson()))
                .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(createOkHttpClient(Utils.getApp())).build();
    }

    public static OkHttpClient createOkHttpClient(Context context) {
        // One value in seconds for the whole-call, connect and read timeouts. The write timeout is
        // not set and keeps OkHttp's default.
        final int DEFAULT_TIME_OUT = 30;//超时时长

        // Cookies are cached in memory and saved to SharedPreferences, so session cookies last
        // across app restarts and across clients built here.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message ->
                LogUtils.d("NetworkRequestManager", "OkHttp====Message:" + message));
        // BASIC logs request and response lines only, with no headers or bodies, through the debug
        // log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .callTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public static MultipartBody.Part createUploadBody(File file) {
        // The URL-encoded file name is used as both the form field name and the part's file name.
        String customKey = FileHelper.urlEncode(file.getName());
        // The part's content type is multipart/form-data with UTF-8, not the file's own type.
        return MultipartBody.Part.createFormData(customKey, customKey, RequestBody.create(MediaType.parse("multipart/form-data; charset=UTF-8"), file));
    }

    /**
     * A null or empty name falls back to the encoded file name. A given name is used as is,
     * without encoding, for both field and file name.
     */
    public static MultipartBody.Part createUploadBody(File file, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return createUploadBody(file);
        }else{
            return MultipartBody.Part.createFormData(fileName, fileName, RequestBody.create(MediaType.parse("multipart/form-data; charset=UTF-8"), file));
        }
    }
}
