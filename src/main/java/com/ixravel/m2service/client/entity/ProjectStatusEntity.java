/*
 * Pairs a project id with one of three status codes declared here: normal 0, hide 1 and stick-top
 * 2. Only projectId has a Gson name ("ProjectId"); status is read and written under its field
 * name.
 */
package com.ixravel.m2service.client.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectStatusEntity implements Serializable {


    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_HIDE = 1;

    public static final int STATUS_STICK_TOP = 2;

    private static final long serialVersionUID = -4696148683499881470L;

    @SerializedName("ProjectId")
    private int projectId;

    /**
     * Expected to hold STATUS_NORMAL, STATUS_HIDE or STATUS_STICK_TOP, though nothing here rejects
     * other values. A new instance starts at 0, the normal value.
     */
    private int status;

    public ProjectStatusEntity() {

    }

    public ProjectStatusEntity(int projectId, int status) {
        this.projectId = projectId;
        this.status = status;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }


    public int getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
