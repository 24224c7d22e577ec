/*
 * Gson adapter that maps a Date to and from the server's UTC string, with UtcTimeUtils doing the
 * parsing and formatting in both directions. ProjectEntity's converter registers it on its own
 * Gson.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixravel.pasadroid.utils.UtcTimeUtils;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Gson adapter for dates in the server's UTC text, such as "2020-05-01T12:34:56.789Z", read and
 * written with UtcTimeUtils.
 */
public class Date8601TypeConverter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Reads the element as a string and converts that UTC time to a local Date.
        return UtcTimeUtils.utc2Local(json.getAsString());
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Formats the local Date back to the UTC string form.
        return new JsonPrimitive(UtcTimeUtils.localToUTCString(src));
    }
}
