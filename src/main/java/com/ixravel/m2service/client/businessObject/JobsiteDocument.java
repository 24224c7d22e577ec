package com.ixravel.m2service.client.businessObject;

import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;

/**
 * A file or estimate message of a jobsite together with the contact who sent it.
 */
public class JobsiteDocument {

    private MessageEntity message;

    private ContactEntity contact;

    public MessageEntity getMessage() {
        return message;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }
}
