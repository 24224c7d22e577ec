package com.ixravel.m2service.client.businessObject;

import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.ProjectSettingsEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A jobsite as ProjectView returns it: the project row with its notification, settings and status
 * rows, plus its members. Two projects are equal when their ids are, so a fresh copy replaces the
 * one held in a list.
 */
public class Project implements Serializable {

    private static final long serialVersionUID = 1429807062542148392L;

    private ProjectEntity entity;

    private ProjectNotification notification;

    private ProjectSettingsEntity settings;

    private ProjectStatusEntity statusEntity;

    private List<ProjectMember> members;

    /**
     * Needs the entity.
     */
    public int getId() {
        return entity.getId();
    }

    /**
     * Time of the latest notification (the last message, or the creation time when there is
     * none), which orders the jobsite list.
     */
    public Date getNotifyTime() {
        return notification.getDate();
    }

    public ProjectEntity getEntity() {
        return entity;
    }

    public void setEntity(ProjectEntity entity) {
        this.entity = entity;
    }

    public ProjectNotification getNotification() {
        return notification;
    }

    public void setNotification(ProjectNotification notification) {
        this.notification = notification;
    }

    public ProjectSettingsEntity getSettings() {
        return settings;
    }

    public void setSettings(ProjectSettingsEntity settings) {
        this.settings = settings;
    }

    public ProjectStatusEntity getStatusEntity() {
        return statusEntity;
    }

    public void setStatusEntity(ProjectStatusEntity statusEntity) {
        this.statusEntity = statusEntity;
    }

    public List<ProjectMember> getMembers() {
        return members;
    }

    public void setMembers(List<ProjectMember> members) {
        this.members = members;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return getId() == ((Project) o).getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
