/*
 * Saves project notices after replacing the project's unread message count with the count already
 * stored locally for that project. Delete does nothing.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.database.ServicexDatabase;

public class ProjectNoticeWriter extends NoticeWriter {
    protected ProjectNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        Project project = (Project) notice.getNoticeObject();
        // Runs before saveProject so that the saved notification carries the local unread count,
        // not the count the notice brought.
        syncUnreadCount(project);
        getDatabase().saveProject(project);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        Project project = (Project) notice.getNoticeObject();
        syncUnreadCount(project);
        getDatabase().saveProject(project);
    }

    private void syncUnreadCount(Project project) {
        // The count is looked up by project id in projectNotificationDao.
        int count = getDatabase().projectNotificationDao()
                .getUnreadCountByProjectId(project.getId());
        project.getNotification().getEntity()
                .setUnreadMessageCount(count);
    }

    /**
     * Delete notices leave stored projects unchanged.
     */
    @Override
    protected void saveDelete(Notice notice) {

    }
}
