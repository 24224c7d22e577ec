/*
 * Pairs a chat message with its read-status record and derives display flags from them. When no
 * status record is present, the message counts as unread with zero reads. Messages sort by chat
 * message date.
 */
package com.ixravel.m2service.client.businessObject;

import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.MessageReadStatusEntity;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable, Comparable {
    private MessageEntity message;
    private MessageReadStatusEntity readStatusEntity;


    public long getChatMessageId() {
        return getMessage().getChatMessageId();
    }

    /**
     * Reads the message field directly, so an unset message throws.
     */
    public int getMessageId() {
        return this.message.getId();
    }

    public String getUid() {
        return getMessage().getUid();
    }

    public long getChatCreatorId() {
        return getMessage().getChatCreatorId();
    }


    public Date getChatMessageDate() {
        return getMessage().getChatMessageDate();
    }

    /**
     * An id of zero or less hides the read status.
     */
    public boolean isHideReadStatus() {
        return this.getMessage().getId() <= 0;
    }

    /**
     * Unread when there is no status record or its count is 0.
     */
    public boolean isUnRead() {
        return this.readStatusEntity == null || this.readStatusEntity.getCount() == 0;
    }

    /**
     * Checks for null before unboxing, so a missing flag reads as false.
     */
    public boolean isRetrieved() {
        return this.message != null && this.message.getRetrieved() != null && this.message.getRetrieved();
    }

    public boolean isAllRead() {
        return this.readStatusEntity != null && this.readStatusEntity.getAllRead();
    }

    public int getReadCount() {
        return this.readStatusEntity == null ? 0 : this.readStatusEntity.getCount();
    }

    public MessageEntity getMessage() {
        return message;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public MessageReadStatusEntity getReadStatusEntity() {
        return readStatusEntity;
    }

    public void setReadStatusEntity(MessageReadStatusEntity readStatusEntity) {
        this.readStatusEntity = readStatusEntity;
    }

    /**
     * Earlier dates sort first. A non-Message argument compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof Message) {
            Message m = (Message) o;
            return this.getChatMessageDate().compareTo(m.getChatMessageDate());
        }
        return 0;
    }
}
