package com.ixravel.m2service.client.eventbus.notice;

import com.ixravel.m2service.client.entity.ContactEntity;

import java.util.List;

/**
 * Notice about contacts, with the operation ("Create", "Update" or "Delete") that was applied to
 * them.
 */
public class ContactNoticeEvent {

    private final List<ContactEntity> noticeObject;

    private final String operationType;

    public ContactNoticeEvent(List<ContactEntity> noticeObject, String operationType) {
        this.noticeObject = noticeObject;
        this.operationType = operationType;
    }

    public List<ContactEntity> getNoticeObject() {
        return noticeObject;
    }

    public String getOperationType() {
        return operationType;
    }
}
