/*
 * Maps between a User and one flat JSON object that also carries the address fields. Deserializing
 * reads the object twice, once as User through a plain Gson and once as Address through the
 * calling context. Serializing copies the address's keys into the user's object.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.User;

import java.lang.reflect.Type;
import java.util.Map;

public class UserTypeConverter implements JsonDeserializer<User>, JsonSerializer<User> {
    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Plain Gson with no adapters, so this converter is not re-entered for the User itself.
        Gson gson = new Gson();
        User user = gson.fromJson(json,User.class);

        Address address = context.deserialize(json,Address.class);
        user.setAddress(address);

        return user;
    }

    @Override
    public JsonElement serialize(User src, Type typeOfSrc, JsonSerializationContext context) {
        Gson gson = new Gson();

        Address address = src.getAddress();
        JsonObject joUser = (JsonObject) gson.toJsonTree(src);
        if (address!=null){
            // flatten address fields into the user object without overriding existing keys
            JsonObject addressObj = (JsonObject) gson.toJsonTree(address);
            for (Map.Entry<String,JsonElement> ej : addressObj.entrySet()){
                // A key present in both objects keeps the user's value, and the address value is
                // dropped.
                if (!joUser.has(ej.getKey()))
                    joUser.add(ej.getKey(),ej.getValue());
            }
        }
        return joUser;
    }
}
