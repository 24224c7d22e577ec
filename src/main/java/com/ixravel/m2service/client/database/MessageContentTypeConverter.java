/*
 * A Room type converter for polymorphic message content. Stored JSON carries a "type" field.
 * Reading parses the text to a JsonObject, selects the concrete MessageContent subclass from that
 * field, and lets Gson fill it. Writing serializes the runtime subclass with its own fields. The
 * two-argument overload is public so that code already holding a parsed JsonObject uses the same
 * dispatch, as ProjectNotificationInfoTypeConverter and the 3 to 4 migration do.
 */
package com.ixravel.m2service.client.database;

import androidx.room.TypeConverter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.entity.content.AddMemberMessageContent;
import com.ixravel.m2service.client.entity.content.AtMessageContent;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.DeleteMemberMessageContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.entity.content.LocationMessageContent;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.RetrievedMessageContent;
import com.ixravel.m2service.client.entity.content.TextMessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;

public class MessageContentTypeConverter {
    @TypeConverter
    public static MessageContent toMessageContent(String messageContentString) {
        // Both null and the empty string count as no content and return null, so no parse is
        // attempted.
        if (StringUtils.isEmpty(messageContentString)) {
            return null;
        }
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(messageContentString, JsonObject.class);
        return toMessageContent(gson, jsonObject);
    }

    public static MessageContent toMessageContent(Gson gson, JsonObject jsonObject) {
        // If the "type" key is missing, get returns null and this line throws a
        // NullPointerException. ProjectNotificationInfoTypeConverter catches that and turns it
        // into null, but a direct Room read does not.
        String type = jsonObject.get("type").getAsString();
        switch (type) {
            case "addMember":
                return gson.fromJson(jsonObject, AddMemberMessageContent.class);
            case "deleteMember":
                return gson.fromJson(jsonObject, DeleteMemberMessageContent.class);
            case "text":
                return gson.fromJson(jsonObject, TextMessageContent.class);
            case "image":
                return gson.fromJson(jsonObject, ImageMessageContent.class);
            case "file":
                return gson.fromJson(jsonObject, FileMessageContent.class);
            case "audio":
                return gson.fromJson(jsonObject, AudioMessageContent.class);
            case "video":
                return gson.fromJson(jsonObject, VideoMessageContent.class);
            case "location":
                return gson.fromJson(jsonObject, LocationMessageContent.class);
            case "at":
                return gson.fromJson(jsonObject, AtMessageContent.class);
            // Two type values, signEstimate and jsonedEstimate, map to the same
            // EstimateMessageContent class.
            case "signEstimate":
            case "jsonedEstimate":
                return gson.fromJson(jsonObject, EstimateMessageContent.class);
            case "m2Project":
                return gson.fromJson(jsonObject,M2ProjectMessageContent.class);
            case "retrieved":
                return gson.fromJson(jsonObject, RetrievedMessageContent.class);

            // Unknown types fall through to the log below and return null rather than throwing, so
            // such a row reads back as absent content.
            default:
        }
        LogUtils.i("MessageContentTypeConverter.toMessageContent: no supported type:" + type);
        return null;
    }

    @TypeConverter
    public static String toJson(MessageContent messageContent) {
        if (messageContent == null) {
            return null;
        }
        return new Gson().toJson(messageContent);
    }
}
