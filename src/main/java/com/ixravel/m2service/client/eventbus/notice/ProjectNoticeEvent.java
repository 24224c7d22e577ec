package com.ixravel.m2service.client.eventbus.notice;

import com.ixravel.m2service.client.businessObject.Project;

import java.util.List;

/**
 * Notice about projects, with the operation ("Create", "Update" or "Delete") that was applied to
 * them.
 */
public class ProjectNoticeEvent {

    private final List<Project> noticeObject;

    private final String operationType;

    public ProjectNoticeEvent(List<Project> noticeObject, String operationType) {
        this.noticeObject = noticeObject;
        this.operationType = operationType;
    }

    public List<Project> getNoticeObject() {
        return noticeObject;
    }

    public String getOperationType() {
        return operationType;
    }
}
