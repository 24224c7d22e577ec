/*
 * Applies "Term" notices, whose object is a ContractEntity, to contractDao: create and update both
 * call insertOrUpdate, and delete calls delete.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;

public class TermNoticeWriter extends NoticeWriter {
    protected TermNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        ContractEntity entity = (ContractEntity) notice.getNoticeObject();
        // Create shares update's call, so the two operations have the same effect on the stored
        // contract.
        getDatabase().contractDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        ContractEntity entity = (ContractEntity) notice.getNoticeObject();
        getDatabase().contractDao().insertOrUpdate(entity);
    }

    @Override
    protected void saveDelete(Notice notice) {
        ContractEntity entity = (ContractEntity) notice.getNoticeObject();
        // Delete uses the entity carried in the notice rather than a separate id.
        getDatabase().contractDao().delete(entity);
    }
}
