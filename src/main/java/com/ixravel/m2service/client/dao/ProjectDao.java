package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.entity.ProjectEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class ProjectDao implements BaseDao<ProjectEntity> {
    /**
     * Hidden projects (isHide nonzero) are excluded here; getProject() below does not filter them.
     */
    @Query("SELECT * FROM Projects WHERE isHide = 0")
    public abstract List<ProjectEntity> getAll();

    @Query("SELECT * FROM Projects WHERE id = :id")
    public abstract ProjectEntity getProject(int id);

    /**
     * LEFT JOINs keep the project even without a membership row for this user or a notification
     * row; quitAt is then null. GROUP BY yields one row, so with several notification rows only
     * one row's count is returned, not a sum.
     */
    @Query("SELECT Projects.*,ProjectNotifications.unreadMessageCount as unreadMessageCount,ProjectMembers.quitAt as quitAt FROM Projects " +
            "LEFT JOIN ProjectMembers ON Projects.id = ProjectMembers.projectId AND ProjectMembers.userId = :userId " +
            "LEFT JOIN ProjectNotifications ON Projects.id = ProjectNotifications.projectId " +
            "WHERE Projects.id = :projectId " +
            "GROUP BY Projects.id")
    public abstract Project getProjectById(int projectId);

    /**
     * Newest updatedAt first.
     */
    @Query("SELECT Projects.*,ProjectNotifications.unreadMessageCount as unreadMessageCount FROM Projects " +
            "LEFT JOIN ProjectNotifications ON Projects.id = ProjectNotifications.projectId " +
            "WHERE isHide = 0 " +
            "GROUP BY Projects.id" +
            " ORDER BY Projects.updatedAt DESC")
    public abstract List<Project> getProjects();

    public Single<List<Project>> getProjectsSingle() {
        return BaseDaoImpl.createSingle(this::getProjects);
    }

    /**
     * No GROUP BY here, so a project appears once for each notification row it has. An empty ids
     * array matches nothing.
     */
    @Query("SELECT Projects.*,ProjectNotifications.unreadMessageCount as unreadMessageCount FROM Projects " +
            "LEFT JOIN ProjectNotifications ON Projects.id = ProjectNotifications.projectId " +
            "WHERE Projects.id IN (:ids) AND isHide = 0 " +
            "ORDER BY Projects.updatedAt DESC")
    public abstract List<Project> getProjects(int[] ids);

    public Observable<List<Project>> getProjectsByIdsObservable(int[] ids) {
        return BaseDaoImpl.createObservable(() -> getProjects(ids));
    }

    /**
     * Substring match on name or tags; '%' and '_' typed in searchWord act as wildcards. The
     * result has no set order.
     */
    @Query("SELECT Projects.*,ProjectNotifications.unreadMessageCount as unreadMessageCount FROM Projects " +
            "LEFT JOIN ProjectNotifications ON Projects.id = ProjectNotifications.projectId " +
            "WHERE (name LIKE '%' || :searchWord || '%' OR tags LIKE '%' || :searchWord || '%') " +
            "AND isHide = 0")
    public abstract List<Project> searchProject(String searchWord);

    public Single<List<Project>> searchProjectSingle(String searchWord) {
        return BaseDaoImpl.createSingle(() -> searchProject(searchWord));
    }

    /**
     * Only projects where the user has a membership row with an empty quitAt, i.e. has not left.
     */
    @Query("SELECT Projects.*,ProjectNotifications.unreadMessageCount as unreadMessageCount FROM Projects " +
            "LEFT JOIN ProjectNotifications ON Projects.id = ProjectNotifications.projectId " +
            "WHERE Projects.id IN (SELECT projectId FROM ProjectMembers WHERE userId = :userId AND quitAt = '') AND isHide = 0 " +
            "GROUP BY Projects.id " +
            "ORDER BY Projects.updatedAt DESC")
    public abstract List<Project> getExistProjects(int userId);

    public Single<List<Project>> getProjectsByUserIdSingle(int userId) {
        return BaseDaoImpl.createSingle(() -> getExistProjects(userId));
    }

    public Single<Project> getProjectsByIdSingle(int projectId) {
        return BaseDaoImpl.createSingle(() -> getProjectById(projectId));
    }

    public abstract void deleteAll();

}
