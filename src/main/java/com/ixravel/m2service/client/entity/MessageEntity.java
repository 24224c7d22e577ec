package com.ixravel.m2service.client.entity;

import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.TextMessageContent;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A chat message (event log) of a project, a row of the Message table. The content is not read
 * from the server JSON by reflection; MessageTypeConverter builds it from LogType and EventLog.
 * status is local: 0 sent, 1 sending, 2 sending failed.
 */
public class MessageEntity implements Serializable {

    private static final long serialVersionUID = -2650342211467331683L;

    /**
     * Made on the device when the message is created, so a message can be stored before the
     * server gives it an id. Messages not yet on the server have id 0.
     */
    @SerializedName("UId")
    private String uid;

    @SerializedName("Id")
    private int id;

    @SerializedName("ProjectId")
    private int projectId;

    @SerializedName("CreatedOn")
    private Date createdTime;

    @SerializedName("IsRead")
    private Boolean read = false;

    @SerializedName("LogType")
    private String logType;

    @SerializedName("CreatorId")
    private int creatorId;

    private int status;

    private MessageContent content;

    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("IsRetrieved")
    private Boolean retrieved = false;

    public MessageEntity() {
    }

    /**
     * A new outgoing message: a fresh uid, the current time, status 1 (sending) and the content's
     * type name as log type.
     */
    public MessageEntity(MessageContent content, int projectId, int creatorId) {
        this.uid = UUID.randomUUID().toString();
        this.content = content;
        this.projectId = projectId;
        this.creatorId = creatorId;
        this.createdTime = new Date();
        this.logType = content.getTypeName();
        this.status = 1;
        this.read = true;
    }

    public static MessageEntity createText(String text, int projectId, int creatorId) {
        return new MessageEntity(new TextMessageContent(text), projectId, creatorId);
    }

    /**
     * Type code of the content; a message without content counts as unknown (1).
     */
    public int getType() {
        return content == null ? MessageContent.MESSAGE_TYPE_UNKNOWN : content.getType();
    }

    /**
     * Type name of the content, or null without content.
     */
    public String getTypeName() {
        return content == null ? null : content.getTypeName();
    }

    public long getChatMessageId() {
        return id;
    }

    public long getChatCreatorId() {
        return creatorId;
    }

    public Date getChatMessageDate() {
        return createdTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getRetrieved() {
        return retrieved;
    }

    public void setRetrieved(Boolean retrieved) {
        this.retrieved = retrieved;
    }
}
