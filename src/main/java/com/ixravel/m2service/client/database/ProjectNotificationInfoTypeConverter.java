/*
 * A Room type converter for ProjectNotificationInfo. Writing is plain Gson serialization. Reading
 * pulls the message-content object and the sender id out by their JSON keys, then rebuilds the
 * content through MessageContentTypeConverter's type dispatch.
 */
package com.ixravel.m2service.client.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.businessObject.ProjectNotificationInfo;
import com.ixravel.m2service.client.entity.content.MessageContent;

public class ProjectNotificationInfoTypeConverter {
    @TypeConverter
    public static String toJson(ProjectNotificationInfo info) {
        return new Gson().toJson(info);
    }

    @TypeConverter
    public static ProjectNotificationInfo fromJson(String json) {
        // Any failure while reading, such as null or malformed JSON, a missing key, or a content
        // object without "type", returns null instead of throwing.
        try {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            MessageContent content = MessageContentTypeConverter.toMessageContent(gson,
                    jsonObject.get("notification_info_message_content").getAsJsonObject());
            int sendId = jsonObject.get("notification_info_send_id").getAsInt();
            return new ProjectNotificationInfo(sendId, content);
        } catch (Exception e){
            return null;
        }
    }
}
