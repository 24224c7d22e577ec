/*
 * Wraps a project notification entity and reads the latest message content, its sender and the
 * time from it, falling back to defaults when no info is attached. The Builder fills a fresh or
 * supplied entity through chained setters, and create wraps that same entity. Setter calls made
 * after create therefore still change the returned notification. Every reader except getEntity
 * dereferences the entity, so a notification made with the no-argument constructor needs setEntity
 * before use.
 */
package com.ixravel.m2service.client.businessObject;

import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;
import com.ixravel.m2service.client.entity.content.MessageContent;

import java.io.Serializable;
import java.util.Date;

/**
 * Project chat notification content
 */
public class ProjectNotification implements Serializable {

    private static final long serialVersionUID = -8629118440322295333L;
    // Notification
    private ProjectNotificationEntity entity;

    public ProjectNotification() {
    }

    public ProjectNotification(ProjectNotificationEntity entity) {
        this.entity = entity;
    }

    /**
     * Get the type of the message notification.
     * If the last message content of the project notification is available, return the type of the last message,
     * otherwise return 1.
     */
    public int getType() {
        // Falls back to MESSAGE_TYPE_UNKNOWN both when no info is attached and when the info has
        // no message content.
        return getLastMessageContent() == null ? MessageContent.MESSAGE_TYPE_UNKNOWN :
                getLastMessageContent().getType();
    }

    /**
     * Whether the last message content has type 14.
     */
    public boolean isRetrievedType() {
        if (getLastMessageContent() == null) return false;
        return getLastMessageContent().getType() == MessageContent.MESSAGE_TYPE_RETRIEVED;
    }

    public ProjectNotificationInfo getInfo() {
        return entity.getInfo();
    }

    /**
     * Get the latest content of a project notification.
     */
    public MessageContent getLastMessageContent() {
        return entity.getInfo() == null ? null : entity.getInfo().getMessageContent();
    }

    /**
     * Get the sender id of the message.
     */
    public int getMessageSendId() {
        // Returns 0 as the sender id when no info is attached.
        return entity.getInfo() == null ? 0 : entity.getInfo().getSendId();
    }

    public Date getDate() {
        return entity.getTime();
    }

    public ProjectNotificationEntity getEntity() {
        return entity;
    }

    public void setEntity(ProjectNotificationEntity entity) {
        this.entity = entity;
    }

    public int getProjectId(){
        return entity.getProjectId();
    }

    public static class Builder {
        private ProjectNotificationEntity entity;

        public Builder() {
            this.entity = new ProjectNotificationEntity();
        }

        /**
         * Later setter calls modify the passed entity directly rather than a copy of it.
         */
        public Builder(ProjectNotificationEntity entity) {
            this.entity = entity;
        }

        public Builder setProjectId(int projectId) {
            entity.setProjectId(projectId);
            return this;
        }

        public Builder setUnreadMessageCount(int count) {
            entity.setUnreadMessageCount(count);
            return this;
        }

        public Builder setHaveAtMe(boolean hasAtMe) {
            entity.setHaveAtMe(hasAtMe);
            return this;
        }

        /**
         * Takes a boxed Boolean, so a null value is passed through to the entity unchanged.
         */
        public Builder setRetrieved(Boolean retrieved) {
            entity.setRetrieved(retrieved);
            return this;
        }

        public Builder setTime(Date time) {
            entity.setTime(time);
            return this;
        }

        public Builder setNotificationInfo(ProjectNotificationInfo info) {
            entity.setInfo(info);
            return this;
        }

        /**
         * Copies the message's creator id and content into a new info object, and also overwrites
         * the entity's time and retrieved flag from the message. Call setTime or setRetrieved
         * after this method to override those values.
         */
        public Builder setNotificationInfo(MessageEntity messageEntity) {
            ProjectNotificationInfo info = new ProjectNotificationInfo();
            info.setSendId(messageEntity.getCreatorId());
            info.setMessageContent(messageEntity.getContent());
            entity.setTime(messageEntity.getCreatedTime());
            entity.setInfo(info);
            setRetrieved(messageEntity.getRetrieved());
            return this;
        }

        public ProjectNotification create() {
            return new ProjectNotification(entity);
        }
    }

}
