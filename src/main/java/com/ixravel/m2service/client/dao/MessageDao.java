/*
 * Declares the message queries as abstract methods and layers RxJava wrappers over them, each
 * passing a lambda that calls the matching blocking query to a BaseDaoImpl helper:
 * createObservable, createSingle or createCompletable. Content updates turn a message's content
 * into JSON with MessageContentTypeConverter and write it by uid. Paging picks one of two query
 * overloads depending on whether an offset is given.
 */
package com.ixravel.m2service.client.dao;

import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.database.MessageContentTypeConverter;
import com.ixravel.m2service.client.entity.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public abstract class MessageDao extends BaseDaoImpl<MessageEntity> {
    public abstract MessageEntity getMessage(int messageId);

    public abstract MessageEntity getMessage(String uid);

    public abstract List<Message> getMessagesByProjectId(int channelId);

    /**
     * maxId caps the page from above; the Single wrapper below calls this overload when the offset
     * is non-zero.
     */
    public abstract List<Message> getMessagesByProjectIdLimit(int channelId, long maxId, int limit);

    public abstract List<Message> getMessagesByProjectIdLimit(int channelId, int limit);

    public abstract List<MessageEntity> getAll();

    public abstract MessageEntity getJsonedEstimateMessage(int channelId, int estimateId);

    public abstract MessageEntity getSignEstimateMessage(int channelId, int estimateId);

    public abstract List<MessageEntity> getProjectMessageByLogType(int projectId, String logType);

    public abstract List<JobsiteDocument> getProjectDocumentsByLogType(int projectId, String logType);

    public Observable<List<JobsiteDocument>> getDocumentByLogType(int projectId, String logType) {
        // The arguments are captured by the lambda; the query runs only when the helper invokes
        // it.
        return createObservable(() -> getProjectDocumentsByLogType(projectId, logType));
    }

    public Observable<List<MessageEntity>> getMessageByLogType(int projectId, String logType) {
        return createObservable(() -> getProjectMessageByLogType(projectId, logType));
    }

    public abstract void updateMessageContent(String uid, String messageContent);

    public void updateMessageContent(MessageEntity entity) {
        // Content is turned into JSON first, so only the uid and that string reach the abstract
        // update.
        String content = MessageContentTypeConverter.toJson(entity.getContent());
        updateMessageContent(entity.getUid(), content);
    }

    public void updateMessageContent(List<MessageEntity> list) {
        // Each entity is updated through its own call with no transaction spanning the loop; an
        // empty list does nothing.
        for (MessageEntity app : list) {
            updateMessageContent(app);
        }
    }

    public abstract int getMinMessageIdByProjectId(int channelId);

    public abstract List<MessageEntity> getShouldMarkAsReadMessages(int channelId, int userId);

    public abstract List<MessageEntity> getIncompleteMessages(List<String> uuids);

    public abstract MessageEntity getIncompleteMessage(String uuid);

    public abstract int getMaxMessageId();

    public abstract List<Integer> getUnReadMessageId(int projectId, int userId);

    abstract public void deleteAll();

    abstract public void recallMessage(int messageId);

    abstract public void recallMessages(List<Integer> messageIds);

    public Completable recallMessageCompletable(int messageId) {
        return createCompletable(() -> recallMessage(messageId));
    }

    public Completable recallMessagesCompletable(List<Integer> messageIds) {
        return createCompletable(() -> recallMessages(messageIds));
    }

    // An offset of 0 loads the newest messages, otherwise only those before it
    public Single<List<Message>> getMessagesByProjectIdLimitSingle(int channelId, long offset, int limit) {
        // The branch is chosen when the Single is built, not at subscription. Example: offset 0
        // with limit 20 runs getMessagesByProjectIdLimit(channelId, 20), while offset 500 runs the
        // overload with maxId 500.
        if (offset == 0L) {
            return createSingle(() -> getMessagesByProjectIdLimit(channelId, limit));
        } else {
            return createSingle(() -> getMessagesByProjectIdLimit(channelId, offset, limit));
        }
    }

    public Observable<List<Integer>> getUnReadMessageIdObservable(int projectId, int userId) {
        return createObservable(() -> getUnReadMessageId(projectId, userId));
    }

    public Single<List<MessageEntity>> getShouldMarkAsReadMessagesSingle(int channelId, int userId) {
        return createSingle(() -> getShouldMarkAsReadMessages(channelId, userId));
    }

    public Single<List<MessageEntity>> getIncompleteMessageSingle(List<String> uuids) {
        return createSingle(() -> getIncompleteMessages(uuids));
    }

    public Single<Integer> getMinMessageIdByProjectIdSingle(int channelId) {
        return createSingle(() -> getMinMessageIdByProjectId(channelId));
    }

    public Single<Integer> getMaxMessageIdSingle() {
        // Method reference to the blocking query, used the same way as the lambdas above.
        return createSingle(this::getMaxMessageId);
    }
}
