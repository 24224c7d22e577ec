/*
 * Backs an invitation list screen. It fetches invitations from the remote ProService and
 * invitation entities from the local InvitationDao, and keeps the latest result of each in a field
 * as the stream emits. It also wraps the accept, resend and mark-as-read actions. Both
 * dependencies come in through setters and must be set before any stream method is called, because
 * each method uses them while building its stream.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.dao.InvitationDao;
import com.ixravel.m2service.client.entity.InvitationEntity;
import com.ixravel.m2service.client.network.ProService;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InvitationListViewModel extends ViewModel {

    private List<Invitation> invitations;
    private List<InvitationEntity> invitationEntities;

    private InvitationDao invitationDao;
    private ProService proService;

    public List<Invitation> getInvitations() {
        return invitations;
    }

    public void setInvitationDao(InvitationDao invitationDao) {
        this.invitationDao = invitationDao;
    }

    public InvitationDao getInvitationDao() {
        return invitationDao;
    }

    public void setProService(ProService proService) {
        this.proService = proService;
    }

    public ProService getProService() {
        return proService;
    }

    /**
     * singleOrError makes the returned Single fail unless the remote source emits exactly one
     * list. The cached invitations field is replaced only when that list is emitted.
     */
    public Single<List<Invitation>> getMyInvitee() {
        return proService.getMyInvite(1, 10000, 0)
                .map(invitations -> {
                    this.invitations = invitations;
                    return invitations;
                }).singleOrError();
    }

    public Single<List<InvitationEntity>> loadAllInvitationEntitys() {
        return invitationDao.getInvitations(false)
                .map(invitationEntities -> {
                    this.invitationEntities = invitationEntities;
                    return invitationEntities;
                }).singleOrError();
    }

    public Completable remoteAcceptInvitation(Invitation invitation) {
        return proService.acceptInvite(invitation.getId()).ignoreElements();
    }

    /**
     * The flag is set on the invitation when this method is called, not on subscription, so it
     * changes even if the returned Completable is never subscribed.
     */
    public Completable updateInvitationEntity(Invitation invitation, boolean isAccepted) {
        invitation.setAccepted(isAccepted);
        return invitationDao.updateCompletable(invitation.getEntity());
    }

    public Single<Invitation> resendInvitation(Invitation invitation) {
        return proService.inviteContact(invitation.getInviteeCorpId(), invitation.getInviteeUserId()).singleOrError();
    }

    /**
     * Builds one map per entity with RefType "Invitee" and the entity id as text; for example, ids
     * 5 and 9 give two maps with RefId "5" and "9". Local rows are marked read only after the
     * remote call emits, so a remote error leaves them untouched.
     */
    public Completable markAsRead(List<InvitationEntity> invitationEntities) {
        List<Map<String, String>> mapList = new LinkedList<>();
        for (InvitationEntity entity : invitationEntities) {
            Map<String, String> map = new HashMap<>();
            map.put("RefType", "Invitee");
            map.put("RefId", String.valueOf(entity.getId()));
            mapList.add(map);
        }
        return proService.markAsRead(mapList)
                .flatMap(responseBody -> invitationDao.markAsRead(invitationEntities)).ignoreElements();
    }

}
