/*
 * Message content carrying the list of contacts added as members, serialized under the JSON key
 * "content". Both constructors call init, which sets the add-member type and version 1.
 */
package com.ixravel.m2service.client.entity.content;

import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.entity.ContactEntity;

import java.util.List;

public class AddMemberMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;
    @SerializedName("content")
    private List<ContactEntity> contactEntities;

    public AddMemberMessageContent() {
        init();
    }

    public AddMemberMessageContent(List<ContactEntity> contactEntities) {
        this.contactEntities = contactEntities;
        init();
    }

    /**
     * Both constructors run this, so the type and version are set however the object is created.
     */
    private void init() {
        this.setVersion(LATEST_VERSION);
        // Add-member content type
        this.setType(MESSAGE_TYPE_ADD_MEMBER);
    }

    public List<ContactEntity> getContactEntities() {
        return contactEntities;
    }

    public void setContactEntities(List<ContactEntity> contactEntities) {
        this.contactEntities = contactEntities;
    }
}
