/*
 * Stores per-message read status entities and adds a batch helper that feeds each entity to the
 * base insertOrUpdate, plus a Completable wrapper for that loop.
 */
package com.ixravel.m2service.client.dao;

import com.ixravel.m2service.client.entity.MessageReadStatusEntity;

import io.reactivex.Completable;

import java.util.List;

public abstract class MessageReadStatusDao extends BaseDaoImpl<MessageReadStatusEntity> {

    abstract public MessageReadStatusEntity getMessageReadStatus(int messageId);

    abstract public List<MessageReadStatusEntity> getAll();

    abstract public void deleteAll();

    public void insertOrUpdateStatus(List<MessageReadStatusEntity> list) {
        // One insertOrUpdate call per entity, in list order; an empty list writes nothing.
        for (MessageReadStatusEntity entity : list) {
            insertOrUpdate(entity);
        }
    }

    public Completable insertOrUpdateStatusCompletable(List<MessageReadStatusEntity> list) {
        return createCompletable(() -> insertOrUpdateStatus(list));
    }
}
