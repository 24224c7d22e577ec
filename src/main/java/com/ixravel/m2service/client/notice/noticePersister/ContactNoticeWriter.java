/*
 * Applies contact notices to the contact table. Each operation casts the notice object to a
 * ContactEntity and calls the matching save, update or deleteContact on contactDao.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;

public class ContactNoticeWriter extends NoticeWriter {
    protected ContactNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        ContactEntity contact = (ContactEntity) notice.getNoticeObject();
        getDatabase().contactDao().save(contact);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        ContactEntity contact = (ContactEntity) notice.getNoticeObject();
        // Unlike create, update goes through a separate DAO call, so the two operations are not
        // handled alike here.
        getDatabase().contactDao().update(contact);
    }

    @Override
    protected void saveDelete(Notice notice) {
        ContactEntity contact = (ContactEntity) notice.getNoticeObject();
        // Delete works from the entity carried in the notice, not from a separate id.
        getDatabase().contactDao().deleteContact(contact);
    }
}
