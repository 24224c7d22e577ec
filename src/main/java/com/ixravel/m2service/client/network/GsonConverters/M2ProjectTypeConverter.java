/*
 * Deserializes an M2Project by handing the element to a new plain Gson with no adapters
 * registered, so fields map by default reflection and this adapter is not called again.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixravel.m2service.client.businessObject.M2Project;

import java.lang.reflect.Type;

public class M2ProjectTypeConverter implements JsonDeserializer<M2Project> {
    @Override
    public M2Project deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        return gson.fromJson(json,M2Project.class);
    }
}
