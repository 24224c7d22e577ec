/*
 * Applies estimate item notices to estimateItemDao: create and update both pass the notice's
 * EstimateItemEntity to insertOrUpdate, and delete passes it to delete.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;

public class EstimateItemNoticeWriter extends NoticeWriter {
    protected EstimateItemNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        EstimateItemEntity entity = (EstimateItemEntity) notice.getNoticeObject();
        // Create shares update's call, so a create notice received twice reaches insertOrUpdate
        // again, not a separate insert.
        getDatabase().estimateItemDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        EstimateItemEntity entity = (EstimateItemEntity) notice.getNoticeObject();
        getDatabase().estimateItemDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveDelete(Notice notice) {
        EstimateItemEntity entity = (EstimateItemEntity) notice.getNoticeObject();
        // Delete uses the entity carried in the notice, not a separate id.
        getDatabase().estimateItemDao().delete(entity);
    }
}
