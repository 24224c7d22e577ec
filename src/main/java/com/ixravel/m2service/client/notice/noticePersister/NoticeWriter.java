/*
 * Base class for the writers of each notice type. save routes a notice by its operation string to
 * saveCreate, saveUpdate or saveDelete, which do nothing unless a subclass overrides them.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;

public abstract class NoticeWriter {
    private ServicexDatabase database;

    public com.ixravel.m2service.client.database.ServicexDatabase getDatabase() {
        return database;
    }

    protected NoticeWriter(ServicexDatabase database) {
        this.database = database;
    }

    public void save(Notice notice) {

        // Matching is exact and case-sensitive, and any other operation is ignored; a null
        // operation throws NullPointerException from the string switch.
        switch (notice.getOperation()) {
            case "Create":
                saveCreate(notice);
                break;
            case "Update":
                saveUpdate(notice);
                break;
            case "Delete":
                saveDelete(notice);
                break;
        }
    }

    protected void saveCreate(Notice notice) {
    }

    protected void saveUpdate(Notice notice) {
    }

    protected void saveDelete(Notice notice) {
    }
}
