/*
 * Holds one project row under its server JSON keys, plus a nested Gson converter that maps it to
 * and from a flat JSON object in which the address keys sit beside the project keys. Reading
 * parses the same JSON object twice, once as the project and once as an Address. Writing emits the
 * project's keys and then copies in any address key the project object does not already have. Both
 * directions build their own Gson with only the Date adapter registered, so CreatedOn is read and
 * written as UTC text.
 */
package com.ixravel.m2service.client.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.network.GsonConverters.Date8601TypeConverter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

/**
 * A row of the Project table. In JSON the address fields sit at the top level of the project
 * object, as they do for a user.
 */
public class ProjectEntity implements Serializable {

    private static final long serialVersionUID = -6243377286398325512L;

    /**
     * The server's ProjectId; the Java name is just id.
     */
    @SerializedName("ProjectId")
    private int id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Status")
    private String status;

    @SerializedName("CreatorId")
    private int creatorId;

    /**
     * Kept as a Date; the converter's Date8601TypeConverter turns it to and from the server's UTC
     * text.
     */
    @SerializedName("CreatedOn")
    private Date createTime;

    @SerializedName("Latitude")
    private double latitude;

    @SerializedName("Longitude")
    private double longitude;

    @SerializedName("IsHide")
    private boolean hide;

    /**
     * Has no JSON key of its own: the converter fills it from the top-level keys, and setAddress
     * replaces whatever the plain reflective read put here.
     */
    private Address address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Reads and writes the flat project JSON, with ISO 8601 dates.
     */
    public static class ProjectEntityTypeConverter
            implements JsonDeserializer<ProjectEntity>, JsonSerializer<ProjectEntity> {

        /**
         * Returns a project whose address is parsed from the very same object, so every top-level
         * key is offered to both types and each takes the keys it maps.
         */
        @Override
        public ProjectEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A separate Gson, so this adapter is not re-entered.
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Date8601TypeConverter()).create();
            // No adapter for ProjectEntity is registered on this Gson, so it maps the fields by
            // reflection, and the address keys, unknown to ProjectEntity, are skipped.
            ProjectEntity entity = gson.fromJson(json, ProjectEntity.class);
            // The same flat object is read again as the address.
            entity.setAddress(gson.fromJson(json, Address.class));
            return entity;
        }

        /**
         * With a null address the result holds only the project's own keys.
         */
        @Override
        public JsonElement serialize(ProjectEntity src, Type typeOfSrc, JsonSerializationContext context) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Date8601TypeConverter()).create();
            // The reflective tree of an object is a JsonObject, which this cast relies on.
            JsonObject projectObject = (JsonObject) gson.toJsonTree(src);
            if (src.getAddress() != null) {
                // Flatten the address fields into the project object, project keys first.
                JsonObject addressObject = (JsonObject) gson.toJsonTree(src.getAddress());
                for (Map.Entry<String, JsonElement> entry : addressObject.entrySet()) {
                    // When a key appears in both trees, the project's value is kept and the
                    // address value for that key is dropped.
                    if (!projectObject.has(entry.getKey())) {
                        projectObject.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Returned as one flat object, which is the same shape that deserialize expects to
            // read back.
            return projectObject;
        }
    }
}
