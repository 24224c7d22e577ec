/*
 * Builds a Project from a JSON object that combines the project entity, its members, the most
 * recent message, the unread count and per-user flags. The entity, members and message are read
 * through the calling context, so adapters registered there handle them, while the count and flags
 * are read directly. Serializing writes only the project entity and the member contacts, under the
 * same keys deserialize reads.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.ProjectSettingsEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProjectTypeConverter implements JsonDeserializer<Project>, JsonSerializer<Project> {
    @Override
    public Project deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        final Type memberListType = new TypeToken<ArrayList<ProjectMember>>() {}.getType();
        JsonObject jo = (JsonObject) json;
        ProjectEntity projectEntity = context.deserialize(jo.get("project"),ProjectEntity.class);
        List<ProjectMember> members = context.deserialize(jo.get("Members"),memberListType);

        MessageEntity messageEntity = context.deserialize(jo.get("RecentEventLog"),MessageEntity.class);
        // A message without a uid is treated as no message, so an empty RecentEventLog object does
        // not become the notification.
        if (messageEntity==null || messageEntity.getUid()==null) messageEntity = null;
        // UnReadCount and IsHide are read without a has check, so a missing key throws
        // NullPointerException; StickTop and DoNotDisturb default to false.
        int unreadMsgCount = jo.get("UnReadCount").getAsInt();

        //Project Notification
        ProjectNotification.Builder pNBuilder = new ProjectNotification.Builder()
                .setProjectId(projectEntity.getId())
                .setUnreadMessageCount(unreadMsgCount);
        // With no recent message, the notification time falls back to the project's creation time.
        if (messageEntity == null){
            pNBuilder.setTime(projectEntity.getCreateTime());
        }else {
            pNBuilder.setNotificationInfo(messageEntity);
        }
        ProjectNotification notification = pNBuilder.create();

        // Hidden takes precedence over stick-top: IsHide true with StickTop true still gives
        // STATUS_HIDE.
        boolean isHide = jo.get("IsHide").getAsBoolean();
        boolean isStickTop = jo.has("StickTop") ? jo.get("StickTop").getAsBoolean() : false;
        boolean isDoNotDisturb = jo.has("DoNotDisturb") ? jo.get("DoNotDisturb").getAsBoolean() : false;
        // 1 = hidden, 2 = stuck on top, 0 = normal
        int status = isHide ? ProjectStatusEntity.STATUS_HIDE
                : isStickTop ? ProjectStatusEntity.STATUS_STICK_TOP
                : ProjectStatusEntity.STATUS_NORMAL;

        //Project
        Project project = new Project();
        project.setEntity(projectEntity);
        project.setMembers(members);
        project.setNotification(notification);
        // The status and settings use project.getId(), which is read after setEntity above.
        project.setStatusEntity(new ProjectStatusEntity(project.getId(), status));
        project.setSettings(new ProjectSettingsEntity(project.getId(),isDoNotDisturb));
        return project;
    }

    @Override
    public JsonElement serialize(Project src, Type typeOfSrc, JsonSerializationContext context) {
        // Members are written as their contacts only; the notification, status and settings are
        // not written.
        List<ContactEntity> members = new ArrayList<>();
        for (ProjectMember member : src.getMembers()){
            members.add(member.getContact());
        }
        JsonObject json = new JsonObject();
        json.add("project", context.serialize(src.getEntity()));
        json.add("Members", context.serialize(members));
        return json;
    }
}
