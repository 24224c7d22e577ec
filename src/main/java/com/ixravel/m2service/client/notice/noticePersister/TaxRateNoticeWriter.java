/*
 * Applies tax rate notices to taxRateDao: create and update both pass the notice's TaxRateEntity
 * to insertOrUpdate, and delete passes it to delete.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

public class TaxRateNoticeWriter extends NoticeWriter {
    protected TaxRateNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        TaxRateEntity entity = (TaxRateEntity) notice.getNoticeObject();
        // Create shares update's call, so the two operations have the same effect on the stored
        // rate.
        getDatabase().taxRateDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        TaxRateEntity entity = (TaxRateEntity) notice.getNoticeObject();
        getDatabase().taxRateDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveDelete(Notice notice) {
        TaxRateEntity entity = (TaxRateEntity) notice.getNoticeObject();
        // Delete uses the entity carried in the notice rather than a separate id.
        getDatabase().taxRateDao().delete(entity);
    }
}
