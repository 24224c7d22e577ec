/*
 * Static wrappers around one shared Gson instance for converting between JSON and objects; setGson
 * replaces that instance for every later call.
 */
package com.ixravel.pasadroid.utils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;

/**
 * @see com.google.gson.GsonBuilder#create()
 */
@Deprecated
public class JsonUtils {

    private static Gson gson;

    static {
        gson = new Gson();
    }

    private JsonUtils() {
    }

    /**
     * if you use this, you should add {@link com.google.gson.annotations.SerializedName} to the model fields
     */
    public static void setGson(Gson gson) {
        JsonUtils.gson = gson;
    }

    public static Gson getGson() {
        return gson;
    }


    public static <T> T fromJson(String jsonString, Class<T> type) {
        return getGson().fromJson(jsonString, type);
    }

    public static <T> T fromJson(Reader reader, Class<T> tClass) {
        T t = null;

        try {
            // Only this Reader overload catches parse and read errors, logging them and returning
            // null; the String overloads let Gson's exceptions reach the caller.
            t = getGson().fromJson(reader, tClass);
        } catch (Exception e) {
            LogUtils.d(e);
        }

        return t;
    }

    /**
     * The TypeToken form keeps generic type arguments, e.g. new TypeToken<List<User>>(){} for a
     * list.
     */
    public static <T> T fromJson(String jsonString, TypeToken<T> token) {
        return getGson().fromJson(jsonString, token.getType());
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }
}
