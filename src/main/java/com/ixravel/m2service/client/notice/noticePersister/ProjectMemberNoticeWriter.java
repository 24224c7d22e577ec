/*
 * Applies project member notices, whose notice object is a Project. Create and update save it
 * through saveProjectOrProjectMembers, and delete removes its members.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.database.ServicexDatabase;

public class ProjectMemberNoticeWriter extends NoticeWriter {
    protected ProjectMemberNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        Project project = (Project) notice.getNoticeObject();
        // Create and update reach the same database call, so both have the same effect.
        getDatabase().saveProjectOrProjectMembers(project);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        Project project = (Project) notice.getNoticeObject();
        getDatabase().saveProjectOrProjectMembers(project);
    }

    @Override
    protected void saveDelete(Notice notice) {
        Project project = (Project) notice.getNoticeObject();
        // Only the members listed on the notice's project are deleted; the project itself stays.
        getDatabase().deleteProjectMembers(project.getMembers());
    }
}
