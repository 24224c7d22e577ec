/*
 * Hands out one NoticeWriter per notice ref type, creating it on the first request and reusing it
 * afterwards.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.ServicexDatabase;

import java.util.HashMap;

public class NoticeWriterManager {
    /**
     * Created on the first getWriter call; the keys are ref type strings.
     */
    private HashMap<String, NoticeWriter> noticeWriters;

    public NoticeWriterManager() {
    }

    /**
     * The database and user are used only when a writer is first created; later calls for the same
     * type return the cached writer whatever is passed.
     */
    public NoticeWriter getWriter(String noticeType, ServicexDatabase database, User user) {
        if (noticeWriters == null) {
            noticeWriters = new HashMap<>();
        }

        NoticeWriter writer = noticeWriters.get(noticeType);
        if (writer == null) {
            writer = create(noticeType, database, user);
            // A null writer for an unknown type is stored too, so each later lookup returns null
            // again and create runs again.
            noticeWriters.put(noticeType, writer);
        }

        return writer;
    }

    private NoticeWriter create(String noticeType, ServicexDatabase database, User user) {
        switch (noticeType) {
            // Only the At writer receives the user; "Statistic" notices go to the project
            // notification writer.
            case "At":
                return new AtNoticeWriter(database, user);
            case "Contact":
                return new ContactNoticeWriter(database);
            case "Invite":
                return new InvitationNoticeWriter(database);
            case "Project":
                return new ProjectNoticeWriter(database);
            case "ProjectMember":
                return new ProjectMemberNoticeWriter(database);
            case "Statistic":
                return new ProjectNotificationNoticeWriter(database);
            case "Estimate":
                return new EstimateNoticeWriter(database);
            case "EstimateItem":
                return new EstimateItemNoticeWriter(database);
            case "Term":
                return new TermNoticeWriter(database);
            case "TaxRate":
                return new TaxRateNoticeWriter(database);
            default:
                // Unknown types give null, which the caller must handle.
                return null;
        }
    }
}
