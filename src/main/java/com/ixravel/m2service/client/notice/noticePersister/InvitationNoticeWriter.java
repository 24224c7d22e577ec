/*
 * Stores invitation notices: create and update both hand the notice's Invitation to the database's
 * saveInvitation.
 */
package com.ixravel.m2service.client.notice.noticePersister;

import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.database.ServicexDatabase;

public class InvitationNoticeWriter extends NoticeWriter {
    protected InvitationNoticeWriter(ServicexDatabase database) {
        super(database);
    }

    @Override
    protected void saveCreate(Notice notice) {
        Invitation invitation = (Invitation) notice.getNoticeObject();
        // Both operations reach the same call, so a create and an update for one invitation are
        // stored the same way.
        getDatabase().saveInvitation(invitation);
    }

    @Override
    protected void saveUpdate(Notice notice) {
        Invitation invitation = (Invitation) notice.getNoticeObject();
        getDatabase().saveInvitation(invitation);
    }


    /**
     * Delete notices leave stored invitations unchanged.
     */
    @Override
    protected void saveDelete(Notice notice) {

    }
}
