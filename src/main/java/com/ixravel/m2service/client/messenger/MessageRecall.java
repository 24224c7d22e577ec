/*
 * Decides whether the current user may recall a message, and applies recalls to the local
 * database. A recall is applied after the user's own server request succeeds, or when recall
 * messages arrive through a signal or a sync batch. A recall message carries the id of the message
 * it recalls in its content, and MessageDao marks that row recalled.
 */
package com.ixravel.m2service.client.messenger;

import com.ixravel.m2service.client.businessObject.RetrievedMessage;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.RetrievedMessageContent;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.pasadroid.utils.UtcTimeUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Message recall help class
 */
public class MessageRecall {

    private MessageRecall() {
    }

    /**
     * Only the creator may recall, only while the status is 0 and within the time limit, and never
     * for a signed estimate or a signed-estimate message.
     */
    public static boolean canRecallMessage(MessageEntity message, User user) {
        if (message.getCreatorId() != user.getId()) {
            return false;
        }
        if (message.getStatus() != 0) {
            return false;
        }
        // time over two hour,can not recall
        if (UtcTimeUtils.timeDiffHour(message.getCreatedTime().getTime(), System.currentTimeMillis()) >= 2) {
            return false;
        }
        return !MessageHelper.isSignedEstimateMessage(message);
    }

    public static Single<MessageEntity> recallMessageSingle(MessageEntity message, ProService proService,
                                                            MessageDao messageDao) {
        return proService.retrievedEventLog(message.getUid())
                .flatMap(retrievedMessage -> postRecallMessage(retrievedMessage, message, messageDao));
    }

    private static Single<MessageEntity> postRecallMessage(RetrievedMessage retrievedMessage, MessageEntity message,
                                                           MessageDao messageDao) {
        // The in-memory entity is flagged before its row is marked by id, so the emitted message
        // already shows the recall.
        if (retrievedMessage.isStatus()) {
            // retrieve message success
            message.setRetrieved(true);
            return messageDao.recallMessageCompletable(message.getId()).andThen(Single.just(message));
        } else {
            // A refusal from the server becomes an error carrying the server's message text.
            return Single.error(new Throwable(retrievedMessage.getMsg()));
        }
    }

    /**
     * Non-recall messages pass through unchanged. For a recall message, the row named in its
     * content is marked, not the recall message itself.
     */
    public static Single<MessageEntity> dealSignalRecallMessageSingle(MessageEntity message, MessageDao messageDao) {
        if (isRecallMessage(message)) {
            RetrievedMessageContent content = (RetrievedMessageContent) message.getContent();
            return messageDao.recallMessageCompletable(content.getMessageId()).andThen(Single.just(message));
        }
        return Single.just(message);
    }

    /**
     * Marks every recalled id in the batch with one DAO call, made even when the batch contains no
     * recalls, and emits the input list unchanged.
     */
    public static Single<List<MessageEntity>> dealSyncerRecallMessageSingle(List<MessageEntity> messages,
                                                                            MessageDao messageDao) {
        List<Integer> ids = new ArrayList<>();
        for (MessageEntity message : messages) {
            if (isRecallMessage(message)) {
                RetrievedMessageContent content = (RetrievedMessageContent) message.getContent();
                ids.add(content.getMessageId());
            }
        }
        return messageDao.recallMessagesCompletable(ids).andThen(Single.just(messages));
    }

    /**
     * The instanceof check means callers can cast the content to RetrievedMessageContent once this
     * returns true.
     */
    public static boolean isRecallMessage(MessageEntity message) {
        // type 14: retrieved (recall) message
        return message.getType() == MessageContent.MESSAGE_TYPE_RETRIEVED
                && message.getContent() instanceof RetrievedMessageContent;
    }
}
