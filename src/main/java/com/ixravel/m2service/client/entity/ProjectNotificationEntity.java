/*
 * Holds notification state for one project: an unread count, a message uid, a time, an at-me flag,
 * an event log string, extra info and a retrieved flag. Only projectId ("ProjectId"),
 * unreadMessageCount ("Count") and eventLog ("EventLog") have Gson names. The other fields are
 * read and written under their Java field names.
 */
package com.ixravel.m2service.client.entity;

import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.ProjectNotificationInfo;

import java.io.Serializable;
import java.util.Date;

public class ProjectNotificationEntity implements Serializable {

    /**
     * A fixed serial version keeps Java-serialized instances readable across builds while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 3426108554310823943L;

    @SerializedName("ProjectId")
    private int    projectId;

    @SerializedName("Count")
    private int    unreadMessageCount;

    private String messageUid;

    private Date   time;

    private boolean isHaveAtMe;

    @SerializedName("EventLog")
    private String eventLog;

    private ProjectNotificationInfo info;

    /**
     * Boxed so that a missing value can stay null. isRetrievedMessage maps null to false, while
     * getRetrieved returns the raw value, null included.
     */
    private Boolean isRetrieved;

    /**
     * Null-safe view of isRetrieved, where null and false both give false.
     */
    public Boolean isRetrievedMessage() {
        return (isRetrieved == null) ? false : isRetrieved;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getMessageUid() {
        return messageUid;
    }

    public void setMessageUid(String messageUid) {
        this.messageUid = messageUid;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean isHaveAtMe() {
        return isHaveAtMe;
    }

    public void setHaveAtMe(boolean haveAtMe) {
        isHaveAtMe = haveAtMe;
    }

    public String getEventLog() {
        return eventLog;
    }

    public void setEventLog(String eventLog) {
        this.eventLog = eventLog;
    }

    public ProjectNotificationInfo getInfo() {
        return info;
    }

    public void setInfo(ProjectNotificationInfo info) {
        this.info = info;
    }

    public Boolean getRetrieved() {
        return isRetrieved;
    }

    public void setRetrieved(Boolean retrieved) {
        isRetrieved = retrieved;
    }
}
