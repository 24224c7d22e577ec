/*
 * Pairs a project id with a do-not-disturb flag and can be serialized. The no-argument constructor
 * leaves the id at 0 and the flag false until the setters fill them in.
 */
package com.ixravel.m2service.client.entity;

import java.io.Serializable;

public class ProjectSettingsEntity implements Serializable {

    private static final long serialVersionUID = -2445830294184587083L;

    private int projectId;

    private boolean isNoDisturb;

    public ProjectSettingsEntity(int projectId, boolean isNoDisturb) {
        this.projectId = projectId;
        this.isNoDisturb = isNoDisturb;
    }

    public ProjectSettingsEntity() {
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public void setNoDisturb(boolean pisNoDisturb) {
        isNoDisturb = pisNoDisturb;
    }
}
