/*
 * Builds a ProjectNotification from JSON whose top-level fields map onto ProjectNotificationEntity
 * and whose Obj field holds the latest message. The entity is read with a plain Gson. Obj goes
 * through the calling context, so any MessageEntity adapter registered on that Gson decides how
 * the message is read.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;

import java.lang.reflect.Type;

public class ProjectNotificationTypeConverter implements JsonDeserializer<ProjectNotification> {
    @Override
    public ProjectNotification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = new Gson();
        ProjectNotificationEntity notificationEntity = gson.fromJson(json,ProjectNotificationEntity.class);

        // The cast assumes an object; other elements throw ClassCastException.
        JsonObject jo = (JsonObject) json;
        JsonElement obj = jo.get("Obj");
        MessageEntity messageEntity = context.deserialize(obj,MessageEntity.class);

        return new ProjectNotification.Builder(notificationEntity).setNotificationInfo(messageEntity).create();
    }
}
