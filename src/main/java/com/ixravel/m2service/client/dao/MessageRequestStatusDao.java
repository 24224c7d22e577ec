/*
 * Adds read-modify-write helpers and RxJava wrappers to the per-project message request status
 * DAO. Each update builds a new MessageRequestStatus, copies from the stored row the field it is
 * not changing, and writes it through insertOrUpdate, so one field can change without resetting
 * the other. The Rx methods pass the blocking calls as lambdas to the base class's
 * createObservable, createSingle and createCompletable.
 */
package com.ixravel.m2service.client.dao;

import com.ixravel.m2service.client.entity.MessageRequestStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class MessageRequestStatusDao extends BaseDaoImpl<MessageRequestStatus> {
    public abstract int getProjectLastMessageId(int projectId);

    public abstract MessageRequestStatus getProjectLastMessage(int projectId);

    public abstract boolean getProjectMessageLoadStatus(int projectId);

    /**
     * Keeps allLoaded from the stored row. For example, if project 3 has allLoaded true, calling
     * (3, 50) writes lastMessageId 50 with allLoaded still true. With no stored row, allLoaded
     * keeps its default value in MessageRequestStatus.
     */
    public void updateProjectLastMessageId(int projectId, int messageId) {
        MessageRequestStatus status = new MessageRequestStatus();
        status.setProjectId(projectId);
        status.setLastMessageId(messageId);
        MessageRequestStatus previousStatus = getProjectLastMessage(projectId);
        if (previousStatus != null) {
            status.setAllLoaded(previousStatus.isAllLoaded());
        }
        insertOrUpdate(status);
    }

    /**
     * Mirror of the method above: it sets allLoaded and carries over the stored lastMessageId when
     * a row exists.
     */
    public void updateMessageRequestStatus(int projectId, boolean allLoaded) {
        MessageRequestStatus status = new MessageRequestStatus();
        status.setProjectId(projectId);
        status.setAllLoaded(allLoaded);
        MessageRequestStatus previousStatus = getProjectLastMessage(projectId);
        if (previousStatus != null) {
            status.setLastMessageId(previousStatus.getLastMessageId());
        }
        insertOrUpdate(status);
    }

    public Observable<Integer> getProjectLastMessageIdObservable(int projectId) {
        return createObservable(() -> getProjectLastMessageId(projectId));
    }

    public Single<Boolean> getProjectMessageLoadStatusSingle(int projectId) {
        return createSingle(() -> getProjectMessageLoadStatus(projectId));
    }

    public Completable updateProjectLastMessageIdCompletable(int projectId, int messageId) {
        return createCompletable(() -> updateProjectLastMessageId(projectId, messageId));
    }

    public Completable updateMessageRequestStatusCompletable(int projectId, boolean isAllLoaded) {
        return createCompletable(() -> updateMessageRequestStatus(projectId, isAllLoaded));
    }
}
