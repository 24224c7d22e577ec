/*
 * Holds one project membership under its server JSON keys, with equality and hash based on the
 * membership id alone. Lists and sets therefore match memberships by id, even when their other
 * fields differ.
 */
package com.ixravel.m2service.client.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's membership of a project, a row of the ProjectMember table. Two memberships are equal
 * when their ids are, so a membership from a notice matches the one held by the project.
 */
public class ProjectMemberEntity implements Serializable {

    private static final long serialVersionUID = -1829734925613850128L;

    @SerializedName("Id")
    private int id;

    @SerializedName("UserId")
    private int userId;

    @SerializedName("ProjectId")
    private int projectId;

    @SerializedName("CreatedOn")
    private Date createdOn;

    @SerializedName("QuitTime")
    private Date quitTime;

    /**
     * Read together with quitTime, which the server sends as QuitTime.
     */
    @SerializedName("IsQuit")
    private boolean quit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Date getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(Date quitTime) {
        this.quitTime = quitTime;
    }

    public boolean isQuit() {
        return quit;
    }

    public void setQuit(boolean quit) {
        this.quit = quit;
    }

    /**
     * Only id is compared. Two copies with the same id but different quit flags or dates are
     * equal, and a subclass instance is never equal because of the getClass check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((ProjectMemberEntity) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, which keeps hashCode consistent with equals.
        return id;
    }
}
