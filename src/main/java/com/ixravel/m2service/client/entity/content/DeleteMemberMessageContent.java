/*
 * Message content naming one removed contact. Both constructors call init, which sets the
 * delete-member type and version 1, so even an empty instance has its type before contactEntity is
 * filled in.
 */
package com.ixravel.m2service.client.entity.content;

import com.ixravel.m2service.client.entity.ContactEntity;

public class DeleteMemberMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;
    private ContactEntity contactEntity;

    public DeleteMemberMessageContent() {
        init();
    }

    public DeleteMemberMessageContent(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
        init();
    }

    private void init() {
        // Delete-member content type
        this.setType(MESSAGE_TYPE_DELETE_MEMBER);
        this.setVersion(LATEST_VERSION);
    }

    public ContactEntity getContactEntity() {
        return contactEntity;
    }

    public void setContactEntity(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }
}
