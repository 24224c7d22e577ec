/*
 * Reads project members and soft-deletes them by marking them quit rather than removing rows. The
 * queries return raw member entities or ProjectMember objects joined with the user's name and
 * profile, and the helper methods return the delete and the member lookup as a Completable and an
 * Observable built from these calls.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ProjectMemberEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public abstract class ProjectMemberDao extends BaseDaoImpl<ProjectMemberEntity> {
    @Query("SELECT * FROM ProjectMembers WHERE projectId = :projectId AND userId == :userId")
    public abstract ProjectMemberEntity getProjectMember(int projectId, int userId);

    /**
     * Only one entity is returned even though several members of the project may match.
     */
    @Query("SELECT * FROM ProjectMembers WHERE projectId = :projectId")
    public abstract ProjectMemberEntity getProjectMember(int projectId);

    /**
     * The LEFT JOIN keeps members with no Users row, whose name and profile then come back null;
     * the boolean quit argument is compared against quitAt.
     */
    @Query("SELECT ProjectMembers.*,Users.name,Users.profile FROM ProjectMembers " +
            "LEFT JOIN Users ON ProjectMembers.userId = Users.id " +
            "WHERE ProjectMembers.projectId = :projectId AND quitAt =:quit")
    public abstract List<ProjectMember> findProjectMember(int projectId, boolean quit);

    /**
     * Marks the member as quit and writes its entity back with update; the row itself stays in the
     * table.
     */
    public void delete(ProjectMember projectMember) {
        projectMember.setQuit(true);
        update(projectMember.getEntity());
    }

    public Completable deleteCompletable(ProjectMember projectMember) {
        return createCompletable(() -> delete(projectMember));
    }

    public Observable<List<ProjectMember>> getMembersObservable(int projectId, boolean quit) {
        return createObservable(() -> findProjectMember(projectId, quit));
    }

    /**
     * Removes every row for every project, unlike delete above, which only flags a member.
     */
    @Query("DELETE FROM ProjectMembers")
    public abstract void deleteAll();
}
