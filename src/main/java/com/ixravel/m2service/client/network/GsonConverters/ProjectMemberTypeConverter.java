/*
 * Serializes a project member as a single JSON string taken from its toString. Deserializing reads
 * the same JSON object twice, once as a ProjectMemberEntity and once as a ContactEntity, then
 * combines both.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectMemberEntity;

import java.lang.reflect.Type;
import java.util.Date;

public class ProjectMemberTypeConverter implements JsonSerializer<ProjectMember>, JsonDeserializer<ProjectMember> {

    @Override
    public JsonElement serialize(ProjectMember src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public ProjectMember deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // This local Gson with the ISO 8601 date adapter reads the member entity; the contact goes
        // through the calling context and so gets that Gson's adapters instead.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Date8601TypeConverter()).create();
        ProjectMemberEntity projectMemberEntity = gson.fromJson(json,ProjectMemberEntity.class);
        ContactEntity contactEntity = context.deserialize(json, ContactEntity.class);
        return new ProjectMember(projectMemberEntity,contactEntity);
    }
}
