/*
 * Reads and rewrites a project's status row (normal, hidden or sticky on top) through
 * getProjectStatus and the replacing insertOrUpdate inherited from BaseDaoImpl. Each public
 * Completable method passes the matching synchronous method to createCompletable as a lambda.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.entity.ProjectStatusEntity;

import io.reactivex.Completable;

@Dao
public abstract class ProjectStatusDao extends BaseDaoImpl<ProjectStatusEntity> {

    @Query("SELECT * FROM ProjectStatus WHERE project_status_projectId = :projectId")
    public abstract ProjectStatusEntity getProjectStatus(int projectId);

    public Completable unHideProjectCompletable(int projectId) {
        return createCompletable(() -> unHideProject(projectId));
    }

    public void unHideProject(int projectId) {
        ProjectStatusEntity projectStatus = getProjectStatus(projectId);
        // No stored row leaves the project untouched; unhiding never creates a row.
        if (projectStatus == null)
            return;

        // unhide only if the project is hidden (status 1), resetting it to status 0
        if (projectStatus.getStatus() == ProjectStatusEntity.STATUS_HIDE) {
            // A project that is sticky on top fails the check above and keeps its status.
            projectStatus.setStatus(ProjectStatusEntity.STATUS_NORMAL);
            insertOrUpdate(projectStatus);
        }
    }

    public Completable hideProjectCompletable(int projectId) {
        return createCompletable(() -> hideProject(projectId));
    }

    private void hideProject(int projectId) {
        // status 1 (hidden) replaces any previous status, including sticky on top
        insertOrUpdate(new ProjectStatusEntity(projectId, ProjectStatusEntity.STATUS_HIDE));
    }

    public Completable toggleStickyOnTopCompletable(boolean stickOnTop, int projectId) {
        return createCompletable(() -> toggleStickyOnTop(stickOnTop, projectId));
    }

    private void toggleStickyOnTop(boolean stickOnTop, int projectId) {
        // status 2: sticky on top, status 0: plain
        int state = stickOnTop ? ProjectStatusEntity.STATUS_STICK_TOP : ProjectStatusEntity.STATUS_NORMAL;

        // Because this replaces the whole row, calling it with stickOnTop false on a hidden
        // project leaves it normal, that is, no longer hidden.
        insertOrUpdate(new ProjectStatusEntity(projectId, state));
    }
}
