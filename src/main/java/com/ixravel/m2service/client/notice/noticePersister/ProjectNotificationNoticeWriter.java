/*
 * Stores statistic notices as project notifications. Create always saves, update saves only when
 * the notification is not of the retrieved type, and delete does nothing.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.database.ServicexDatabase;

public class ProjectNotificationNoticeWriter extends NoticeWriter {
    protected ProjectNotificationNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        ProjectNotification notification = (ProjectNotification) notice.getNoticeObject();
        // Create saves without the type check that update applies.
        getDatabase().saveProjectNotification(notification);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        ProjectNotification notification = (ProjectNotification) notice.getNoticeObject();
        // A retrieved-type update is dropped, so the stored notification keeps its earlier values.
        if (!notification.isRetrievedType()) {
            getDatabase().saveProjectNotification(notification);
        }
    }

    @Override
    protected void saveDelete(Notice notice) {

    }
}
