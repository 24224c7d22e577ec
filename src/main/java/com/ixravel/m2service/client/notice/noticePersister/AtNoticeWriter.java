/*
 * Turns message notices that mention the current user into stored at-notifications. Create and
 * update take the same path: the notice object is read as a MessageEntity and checked against the
 * user. On a match, a ProjectNotification with the at flag set is saved. Delete does nothing.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.AtMessageContent;

public class AtNoticeWriter extends NoticeWriter {
    private User user;

    protected AtNoticeWriter(ServicexDatabase database, User user) {
        super(database);
        this.user = user;
    }

    @Override
    protected void saveCreate(Notice notice) {
        saveOrUpdateAtNotice(notice);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        saveOrUpdateAtNotice(notice);
    }

    private void saveOrUpdateAtNotice(Notice notice) {
        MessageEntity entity = (MessageEntity) notice.getNoticeObject();
        // Notices that do not mention the user leave the database unchanged.
        if (isAtMe(entity)) {
            ProjectNotification notification
                    = getProjectNotificationFromMessageEntity(entity);
            getDatabase().projectNotificationDao().saveAtNotification(notification);
        }
    }

    @Override
    protected void saveDelete(Notice notice) {

    }

    private ProjectNotification getProjectNotificationFromMessageEntity(MessageEntity entity) {
        // The unread count is set to 0; only the at flag, the project id and the message info are
        // carried.
        return new ProjectNotification.Builder()
                .setHaveAtMe(true)
                .setProjectId(entity.getProjectId())
                .setUnreadMessageCount(0)
                .setNotificationInfo(entity)
                .create();
    }

    private boolean isAtMe(MessageEntity entity) {
        // A missing message, missing content or a message already read never counts as a mention.
        if (entity == null || entity.getContent() == null || entity.getRead()) {
            return false;
        }
        AtMessageContent content = (AtMessageContent) entity.getContent();
        // Mentioning everyone matches without looking at the id list.
        if (content.isAtAll()) {
            return true;
        }

        // Otherwise the user must appear in the contact ids: the ids {3, 7} match a user whose id
        // is 7.
        int[] usersId = content.getContactIds();
        for (int userId : usersId) {
            if (userId == getUser().getId()) {
                return true;
            }
        }

        return false;
    }

    public User getUser() {
        return user;
    }
}
