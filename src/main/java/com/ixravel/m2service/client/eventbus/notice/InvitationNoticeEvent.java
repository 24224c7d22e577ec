package com.ixravel.m2service.client.eventbus.notice;

import com.ixravel.m2service.client.businessObject.Invitation;

import java.util.List;

/**
 * Notice about invitations, with the operation ("Create", "Update" or "Delete") that was applied to
 * them.
 */
public class InvitationNoticeEvent {

    private final List<Invitation> noticeObject;

    private final String operationType;

    public InvitationNoticeEvent(List<Invitation> noticeObject, String operationType) {
        this.noticeObject = noticeObject;
        this.operationType = operationType;
    }

    public List<Invitation> getNoticeObject() {
        return noticeObject;
    }

    public String getOperationType() {
        return operationType;
    }
}
