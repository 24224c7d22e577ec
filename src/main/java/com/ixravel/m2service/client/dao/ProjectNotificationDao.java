package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;

import io.reactivex.Observable;

@Dao
public abstract class ProjectNotificationDao extends BaseDaoImpl<ProjectNotificationEntity> {
    @Query("SELECT * FROM ProjectNotifications WHERE projectId = :projectId")
    public abstract ProjectNotificationEntity getNotification(int projectId);

    @Query("SELECT SUM(unreadMessageCount) FROM ProjectNotifications WHERE projectId = :projectId")
    public abstract int getUnreadCountByProjectId(int projectId);

    @Query("SELECT SUM(unreadMessageCount) FROM ProjectNotifications")
    public abstract int getUnreadCount();

    public Observable<Integer> getTotalUnreadCount() {
        return createObservable(this::getUnreadCount);
    }

    public abstract void deleteAll();

    /**
     * The lookup must run before insertOrUpdate, because afterwards a row always exists. The
     * stored row is replaced by this notification's entity.
     */
    public void saveAtNotification(ProjectNotification notification) {
        /**
         * 이미 at 알림이 있는데 또 알림이 발생한 것이라면 최신 알림이라는 UI를 표시해주기 위한 코드
         */
        if(getNotification(notification.getProjectId()) != null) {
            notification.getEntity().setHaveAtMe(true);
        }
        insertOrUpdate(notification.getEntity());
    }
}
