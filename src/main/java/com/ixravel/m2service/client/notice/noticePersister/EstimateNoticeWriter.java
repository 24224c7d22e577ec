/*
 * Applies estimate notices to estimateDao: create and update both pass the notice's EstimateEntity
 * to insertOrUpdate, and delete passes it to delete.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;

public class EstimateNoticeWriter extends NoticeWriter {
    protected EstimateNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        EstimateEntity entity = (EstimateEntity) notice.getNoticeObject();
        // Create shares update's call, so the two operations have the same effect on the stored
        // estimate.
        getDatabase().estimateDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        EstimateEntity entity = (EstimateEntity) notice.getNoticeObject();
        getDatabase().estimateDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveDelete(Notice notice) {
        EstimateEntity entitity = (EstimateEntity) notice.getNoticeObject();
        // Delete uses the entity carried in the notice rather than a separate id.
        getDatabase().estimateDao().delete(entitity);
    }
}
