/*
 * Models a contact with a contact id, a user id and an embedded User. A Gson converter reads and
 * writes the contact and user fields as one flat JSON object, and static helpers sort contacts or
 * project members by name. Sorting first groups entries by the last-name initial from getLetter
 * and puts the "#" group after every letter. Inside a group it orders by last name and falls back
 * to first name. Equality and hash code use userId alone, so two entries for the same user with
 * different contact ids count as equal.
 */
package com.ixravel.m2service.client.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.User;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class ContactEntity implements Serializable {

    /**
     * The Expose settings leave this field out of serialization. serialize writes the user's
     * fields at the top level instead.
     */
    @Expose(serialize = false)
    private User                user;

    @Expose
    @SerializedName("ContactId")
    private int                 id;

    @Expose
    @SerializedName("UserId")
    private int                 userId;



    public static class ContactTypeConverter
            implements JsonDeserializer<ContactEntity>, JsonSerializer<ContactEntity> {

        /**
         * Reads the same flat JSON twice: a plain Gson fills the contact's own fields, then the
         * context reads it again as a User. The user fields must therefore sit beside ContactId
         * and UserId, not under a nested key.
         */
        @Override
        public ContactEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Gson gson = new Gson();
            ContactEntity contactEntity = gson.fromJson(json, ContactEntity.class);
            contactEntity.setUser(context.deserialize(json, User.class));
            return contactEntity;
        }

        /**
         * Serializes the contact using only exposed fields, which leaves out user. It then copies
         * each exposed User field into the same object unless that key is already present, so a
         * User key equal to ContactId or UserId keeps the contact's value.
         */
        @Override
        public JsonElement serialize(ContactEntity src, Type typeOfSrc, JsonSerializationContext context) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create();
            JsonObject contactEntityJsonObject = (JsonObject) gson.toJsonTree(src);
            JsonObject userJsonObject = (JsonObject) gson.toJsonTree(src.getUser());
            // Merge the user's fields into the contact object without overwriting existing keys
            for (Map.Entry<String, JsonElement> entry : userJsonObject.entrySet()) {
                if (!contactEntityJsonObject.has(entry.getKey())) {
                    contactEntityJsonObject.add(entry.getKey(), entry.getValue());
                }
            }
            return contactEntityJsonObject;
        }
    }

    /**
     * Sorts the list in place with compareContactName. A null or empty list is returned unchanged.
     */
    public static void sortByLastName(List<ContactEntity> contactEntities) {
        if (contactEntities == null || contactEntities.size() == 0) {
            return;
        }
        Collections.sort(contactEntities, new Comparator<ContactEntity>() {
            @Override
            public int compare(ContactEntity   o1, ContactEntity   o2) {
                return compareContactName(o1, o2);
            }
        });
    }

    /**
     * Uses the same order as sortByLastName, comparing the contact held by each ProjectMember.
     */
    public static void sortProjectMemberByLastName(List<ProjectMember> members) {
        if (members== null || members.size() == 0) {
            return;
        }
        Collections.sort(members, (o1, o2) -> compareContactName(o1.getContact(), o2.getContact()));
    }

    /**
     * Example: "Brown" and "adams" give letters B and A, so adams sorts first on the letter alone.
     * Two "#" entries skip last names and compare first names. Two entries with the same letter
     * and equal last names also fall back to first names. Both entries need non-null users.
     */
    public static int compareContactName(ContactEntity item1, ContactEntity item2) {
        if (item1.getLetter().equals(item2.getLetter())) {
            if (!TextUtils.equals(item1.getLetter(), "#")
                    && CompareName(item1.getUser().getLastName(),
                    item2.getUser().getLastName()) != 0) {
                return CompareName(item1.getUser().getLastName(),
                        item2.getUser().getLastName());
            } else {
                return CompareName(item1.getUser().getFirstName(),
                        item2.getUser().getFirstName());
            }

        } else {
            if (TextUtils.equals(item1.getLetter(), "#")) {
                return 1;
            } else if (TextUtils.equals(item2.getLetter(), "#")) {
                return -1;
            }
            return item1.getLetter().compareTo(item2.getLetter());
        }
    }

    /**
     * Empty or null names sort before non-empty ones, and two empty names are equal. Otherwise
     * this is a case-sensitive String.compareTo, so "Allen" sorts before "adams" inside group A.
     */
    private static int CompareName(String name1, String name2) {
        if (TextUtils.isEmpty(name1)) {
            return TextUtils.isEmpty(name2) ? 0 : -1;
        } else if (TextUtils.isEmpty(name2)) {
            return 1;
        }
        return name1.compareTo(name2);
    }

    /**
     * Upper-cases the first character of the last name and returns it if it is a letter from A to
     * Z. An empty last name, or a first character such as a digit or an accented letter, gives
     * "#". getUser must not be null.
     */
    public String getLetter() {
        if (StringUtils.isEmpty(getUser().getLastName())) {
            return "#";
        } else if (Pattern.matches("[A-Za-z]*", getUser().getLastName().
            substring(0, 1).toUpperCase()))
        {
            return getUser().getLastName().substring(0, 1).toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * Hashes only userId, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof  ContactEntity)) {
            return false;
        }
        ContactEntity entity = (ContactEntity) obj;
        return entity.userId == userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
