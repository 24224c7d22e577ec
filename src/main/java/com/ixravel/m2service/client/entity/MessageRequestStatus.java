/*
 * Records, for one project, a last message id and a flag saying whether everything has been
 * loaded. Equality and hashing use all three fields, so two instances match only when the project,
 * the last id and the flag all agree.
 */
package com.ixravel.m2service.client.entity;

import java.util.Objects;

public class MessageRequestStatus {
    private int projectId;
    private int lastMessageId;
    private boolean isAllLoaded;


    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public boolean isAllLoaded() {
        return isAllLoaded;
    }

    public void setAllLoaded(boolean allLoaded) {
        isAllLoaded = allLoaded;
    }

    /**
     * A null argument fails the instanceof test, so it needs no separate null check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageRequestStatus)) {
            return false;
        }
        MessageRequestStatus status = (MessageRequestStatus) obj;
        return this.projectId == status.projectId
                && this.lastMessageId == status.lastMessageId
                && this.isAllLoaded == status.isAllLoaded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(projectId, lastMessageId, isAllLoaded);
    }
}
