/*
 * A Room database that exposes one DAO per table and adds save and delete helpers spanning several
 * tables. The public save methods wrap their work in runInTransaction. The private *Actual methods
 * hold the steps themselves, so they can be combined inside an already open transaction. The
 * Completable variants pass the same work to BaseDaoImpl.createCompletable for reactive callers.
 */
package com.ixravel.m2service.client.database;

import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.dao.BaseDaoImpl;
import com.ixravel.m2service.client.dao.ContactDao;
import com.ixravel.m2service.client.dao.ContractDao;
import com.ixravel.m2service.client.dao.EstimateDao;
import com.ixravel.m2service.client.dao.EstimateItemDao;
import com.ixravel.m2service.client.dao.InvitationDao;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.dao.MessageReadStatusDao;
import com.ixravel.m2service.client.dao.MessageRequestStatusDao;
import com.ixravel.m2service.client.dao.ProjectDao;
import com.ixravel.m2service.client.dao.ProjectMemberDao;
import com.ixravel.m2service.client.dao.ProjectNotificationDao;
import com.ixravel.m2service.client.dao.ProjectSettingsDao;
import com.ixravel.m2service.client.dao.ProjectStatusDao;
import com.ixravel.m2service.client.dao.TaxRateDao;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;

import io.reactivex.Completable;

import java.util.List;

/**
 * Registers the JSON converters for message content, notification info, estimate content and
 * tax-rate lists, so entity fields of those types map to text columns.
 */
@TypeConverters({MessageContentTypeConverter.class, ProjectNotificationInfoTypeConverter.class,
        DBEstimateTypeConverter.class, DBEstimateItemTypeConverter.class})
public abstract class ServicexDatabase extends RoomDatabase {
    public abstract ContactDao contactDao();
    public abstract EstimateDao estimateDao();
    public abstract ContractDao contractDao();
    public abstract MessageDao messageDao();
    public abstract ProjectDao projectDao();
    public abstract ProjectMemberDao projectMemberDao();
    public abstract MessageReadStatusDao messageReadStatusDao();
    public abstract MessageRequestStatusDao messageRequestStatusDao();
    public abstract ProjectNotificationDao projectNotificationDao();
    public abstract EstimateItemDao estimateItemDao();
    public abstract InvitationDao invitationDao();
    public abstract ProjectStatusDao projectStatusDao();
    public abstract ProjectSettingsDao projectSettingsDao();
    public abstract TaxRateDao taxRateDao();

    // Offers saveProject, with its transaction, to reactive callers by passing it to
    // BaseDaoImpl.createCompletable.
    public Completable saveProjectCompletable(Project project) {
        return BaseDaoImpl.createCompletable(() -> saveProject(project));
    }

    public void saveProject(Project project) {
        runInTransaction(() -> saveProjectActual(project));
    }

    // Writes the project row, its notification, its members with their contacts, its status and
    // its settings, in that order. Called from a transaction, a failure at any step rolls back all
    // of them.
    private void saveProjectActual(Project project) {
        projectDao().insertOrUpdate(project.getEntity());
        saveProjectNotification(project.getNotification());
        saveProjectMembersActual(project.getMembers());
        projectStatusDao().insertOrUpdate(project.getStatusEntity());
        projectSettingsDao().insertOrUpdate(project.getSettings());
    }

    public void saveProjectOrProjectMembers(Project project) {
        runInTransaction(() -> saveProjectOrProjectMembersActual(project));
    }

    // If the project row already exists, only the members and their contacts are written, and the
    // stored project, notification, status and settings stay as they are. Otherwise the full
    // project is saved. The lookup and the writes share the caller's transaction.
    private void saveProjectOrProjectMembersActual(Project project) {
        if (projectDao().getProject(project.getId()) != null) {
            saveProjectMembersActual(project.getMembers());
        } else {
            saveProjectActual(project);
        }
    }

    // Deletes every given member in one transaction, so a failure partway through removes none of
    // them. Contacts are left in place.
    public void deleteProjectMembers(List<ProjectMember> members) {
        runInTransaction(() -> {
            for (ProjectMember member:members) {
                deleteProjectMember(member);
            }
        });
    }

    // Called directly, this runs outside any transaction of its own.
    public void deleteProjectMember(ProjectMember member) {
        projectMemberDao().delete(member);
    }

    // Writes the invitation row and then its contact, without a transaction here. A failure
    // between the two calls leaves the invitation stored without the contact.
    public void saveInvitation(Invitation invitation){
        invitationDao().insertOrUpdate(invitation.getEntity());
        contactDao().save(invitation.getContact());
    }

    public Completable saveProjectMembersCompletable(List<ProjectMember> projectMembers) {
        return BaseDaoImpl.createCompletable(() -> saveProjectMembers(projectMembers));
    }

    public void saveProjectMembers(List<ProjectMember> projectMembers) {
        runInTransaction(() -> saveProjectMembersActual(projectMembers));
    }

    private void saveProjectMembersActual(List<ProjectMember> projectMembers) {
        for (ProjectMember member : projectMembers) {
            saveProjectMemberActual(member);
        }
    }

    // Each member also saves its Contact, which ProjectMemberView joins on by user id.
    private void saveProjectMemberActual(ProjectMember member) {
        projectMemberDao().insertOrUpdate(member.getEntity());
        contactDao().save(member.getContact());
    }

    // When a row already exists, the stored haveAtMe flag replaces the incoming one by changing
    // the passed-in entity before the upsert. When the unread count is above zero, unHideProject
    // is called for that project id. Called directly rather than through saveProject, these steps
    // run without a transaction.
    public void saveProjectNotification(ProjectNotification notification) {
        ProjectNotificationEntity old = projectNotificationDao().getNotification(notification.getProjectId());
        if (old != null) {
            notification.getEntity().setHaveAtMe(old.isHaveAtMe());
        }
        projectNotificationDao().insertOrUpdate(notification.getEntity());
        if (notification.getEntity().getUnreadMessageCount() > 0) {
            projectStatusDao().unHideProject(notification.getProjectId());
        }
    }

}
