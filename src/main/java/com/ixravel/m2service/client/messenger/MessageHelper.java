/*
 * Static helpers that match message entities from the server with rows stored through MessageDao,
 * mark other users' unread messages as read on the server, and keep the signed status of estimate
 * messages in line with signed-estimate messages. Database work is wrapped in Singles built by
 * BaseDaoImpl.createSingle, so the DAO calls run when the caller subscribes. updateLocalMessage is
 * the shared step that copies server fields onto a local row. The estimate-status methods look up
 * the matching message by project id and estimate id, from either side, and write back only when
 * the status changes.
 */
package com.ixravel.m2service.client.messenger;

import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.dao.BaseDaoImpl;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.network.ProService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for message
 */
public class MessageHelper {
    private MessageHelper() {
    }

    /**
     * Looks the message up by uid. A new message is inserted and returned as given. An existing
     * row gets the server fields through updateLocalMessage, and the local instance, not the
     * argument, is emitted.
     */
    public static Single<MessageEntity> saveOrUpdateRequestMessage(
            MessageEntity message, MessageDao messageDao) {
        return BaseDaoImpl.createSingle(() -> {
            MessageEntity localMessage = messageDao.getMessage(message.getUid());
            if (localMessage == null) {
                messageDao.insertOrIgnore(message);
                return message;
            } else {
                updateLocalMessage(message, localMessage);
                messageDao.update(localMessage);
                return localMessage;
            }
        });
    }

    /**
     * Changes the given list in place: each message whose uid matches an incomplete local row is
     * replaced by that row, after the server fields are copied onto it. Entries with no local
     * match stay as received, and all updated rows are written in one call before the same list is
     * emitted.
     */
    public static Single<List<MessageEntity>> updateIncompleteMessages(
            List<MessageEntity> messages, MessageDao messageDao) {
        List<String> uidList = new ArrayList<>();
        for (MessageEntity entity : messages) {
            uidList.add(entity.getUid());
        }
        return messageDao.getIncompleteMessageSingle(uidList).flatMap(localList -> {
            for (MessageEntity local : localList) {
                // The break means only the first entry with a matching uid is replaced, so a later
                // duplicate uid keeps the server instance.
                for (int i = 0; i < messages.size(); i++) {
                    MessageEntity message = messages.get(i);
                    if (message.getUid().equals(local.getUid())) {
                        updateLocalMessage(message, local);
                        messages.set(i, local);
                        break;
                    }
                }
            }
            return messageDao.updateAllCompletable(localList).andThen(Single.just(messages));
        });
    }

    /**
     * Builds one request entry for each qualifying message and sets its read flag locally before
     * the request is sent. The server response is ignored and the same list is emitted; when
     * nothing qualifies, no request is made.
     */
    public static Observable<List<MessageEntity>> markAsRead(List<MessageEntity> messages, int userId, ProService proService) {
        List<Map<String, String>> tasks = new ArrayList<>();
        for (MessageEntity entity : messages) {
            Map<String, String> params = createMarkAsReadMap(userId, entity);
            if (params != null) {
                tasks.add(params);
                entity.setRead(true);
            }
        }
        if (tasks.size() > 0) {
            return proService.markAsRead(tasks).map(response -> messages);
        }
        return Observable.just(messages);
    }

    /**
     * Single-message form of the list overload: a qualifying message has its read flag set and is
     * sent as a one-entry list.
     */
    public static Observable<MessageEntity> markAsRead(MessageEntity message, int userId, ProService proService) {
        Map<String, String> params = createMarkAsReadMap(userId, message);
        if (params != null) {
            message.setRead(true);
            return proService.markAsRead(Collections.singletonList(params)).map(response -> message);
        }
        return Observable.just(message);
    }

    /**
     * Returns null for the caller's own messages and for messages already read, and callers use
     * that null to skip them. For example, userId 7 with an unread message created by user 3, id
     * 120, gives {RefType=EventLog, RefId=120}.
     */
    private static Map<String, String> createMarkAsReadMap(int userId, MessageEntity entity) {
        if (userId != entity.getCreatorId() && !entity.getRead()) {
            Map<String, String> params = new HashMap<>();
            params.put("RefType", "EventLog");
            params.put("RefId", String.valueOf(entity.getId()));
            return params;
        }
        return null;
    }

    /**
     * Copies the server-assigned id and read flag onto the local entity and resets its status to
     * 0. Other local fields, including the content object, are kept.
     */
    public static void updateLocalMessage(MessageEntity remote, MessageEntity local) {
        local.setId(remote.getId());
        local.setStatus(0);
        local.setRead(remote.getRead());

        // The server path is copied only when both sides carry downloadable content.
        MessageContent localContent = local.getContent();
        MessageContent remoteContent = remote.getContent();
        if (localContent instanceof DownloadableMsgContent && remoteContent instanceof DownloadableMsgContent) {
            ((DownloadableMsgContent) localContent).setServerPath(((DownloadableMsgContent) remoteContent).getServerPath());
        }
        // type 5: estimate message
        if (local.getType() == MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE) {
            // Only the estimate id comes from the server content; the local status string is left
            // as it is.
            EstimateMessageContent remoteEstimateContent = (EstimateMessageContent) remote.getContent();
            EstimateMessageContent localEstimateContent = (EstimateMessageContent) local.getContent();
            localEstimateContent.setId(remoteEstimateContent.getId());
        }
    }

    /**
     * Runs updateStatusOfEstimateMessage on each message in turn inside one deferred DAO task,
     * then emits the same list.
     */
    public static Single<List<MessageEntity>> updateStatusOfEstimateMessageSingle(
            List<MessageEntity> messages, MessageDao messageDao) {
        return BaseDaoImpl.createSingle(() -> {
            for (MessageEntity entity : messages) {
                updateStatusOfEstimateMessage(entity, messageDao);
            }
            return messages;
        });
    }

    public static Single<MessageEntity> updateStatusOfEstimateMessageSingle(MessageEntity message, MessageDao messageDao) {
        return BaseDaoImpl.createSingle(() -> {
            updateStatusOfEstimateMessage(message, messageDao);
            return message;
        });
    }

    /**
     * Works on Message wrappers and checks only estimate messages that are not yet signed, so
     * signed messages and other types need no DAO lookup.
     */
    public static Single<List<Message>> updateStatusOfJsonedEstimateSingle(List<Message> messages, MessageDao messageDao) {
        return BaseDaoImpl.createSingle(() -> {
            for (Message entity : messages) {
                MessageEntity messageEntity = entity.getMessage();
                if (isNotSignedEstimateMessage(messageEntity)) {
                    updateStatusFromJsonedEstimateMessage(messageEntity, messageDao);
                }
            }
            return messages;
        });
    }

    /**
     * Returns a new list without recall messages. A null or empty input gives null, not an empty
     * list.
     */
    public static List<Message> filterRetrievedMessage(List<Message> messages) {
        if (messages != null && messages.size() >= 1) {
            List<Message> filterMessages = new ArrayList<>();
            for (Message message : messages) {
                // type 14: retrieved (recall) message
                if (message.getMessage().getType() != MessageContent.MESSAGE_TYPE_RETRIEVED) {
                    filterMessages.add(message);
                }
            }
            return filterMessages;
        }
        return null;
    }

    /**
     * Handles both directions, so the result does not depend on which message arrives first. A
     * signed-estimate message marks the matching estimate message signed. An estimate message
     * marks itself signed when its signed-estimate counterpart is already stored.
     */
    private static void updateStatusOfEstimateMessage(MessageEntity message, MessageDao messageDao) {
        int type = message.getType();
        int projectId = message.getProjectId();
        // type 6: signed estimate message, type 5: estimate message
        if (MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE == type) {
            int entityId = ((EstimateMessageContent) message.getContent()).getId();
            updateStatusFromSignEstimateMessage(projectId, entityId, messageDao);
        } else if (MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE == type) {
            updateStatusFromJsonedEstimateMessage(message, messageDao);
        }
    }

    private static void updateStatusFromSignEstimateMessage(int projectId, int entityId, MessageDao messageDao) {
        MessageEntity messageEntity = messageDao.getJsonedEstimateMessage(projectId, entityId);
        if (messageEntity != null) {
            String signed = EstimateEntity.Status.Signed.toString();
            EstimateMessageContent content = (EstimateMessageContent) messageEntity.getContent();
            // The content is written only when the status actually changes.
            if (!signed.equals(content.getStatus())) {
                content.setStatus(signed);
                messageDao.updateMessageContent(messageEntity);
            }
        }
    }

    /**
     * Skips the DAO lookup when the message is already signed. Otherwise the message is marked
     * signed only if a signed-estimate message with the same project id and estimate id is stored.
     */
    private static void updateStatusFromJsonedEstimateMessage(MessageEntity message, MessageDao messageDao) {
        EstimateMessageContent content = (EstimateMessageContent) message.getContent();
        String signed = EstimateEntity.Status.Signed.toString();
        if (!signed.equals(content.getStatus())) {
            MessageEntity signEstimateMessage = messageDao.getSignEstimateMessage(message.getProjectId(), content.getId());
            if (signEstimateMessage != null) {
                content.setStatus(signed);
                messageDao.updateMessageContent(message);
            }
        }
    }

    /**
     * Not the opposite of isSignedEstimateMessage: null and unrelated types give false in both,
     * and a signed-estimate message gives false here.
     */
    public static boolean isNotSignedEstimateMessage(MessageEntity message) {
        if (message != null && message.getType() == MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE) {
            EstimateMessageContent content = (EstimateMessageContent) message.getContent();
            return !EstimateEntity.Status.Signed.toString().equals(content.getStatus());
        }
        return false;
    }

    /**
     * A signed-estimate message always counts as signed. An estimate message counts only when its
     * status string equals Signed.
     */
    public static boolean isSignedEstimateMessage(MessageEntity message) {
        if (message == null) {
            return false;
        }
        if (message.getType() == MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE) {
            return true;
        }
        if (message.getType() == MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE) {
            EstimateMessageContent content = (EstimateMessageContent) message.getContent();
            return EstimateEntity.Status.Signed.toString().equals(content.getStatus());
        }
        return false;
    }

    /**
     * Collects, in list order, the uids of messages whose content is null; an empty input gives an
     * empty list.
     */
    public static List<String> getUidByUnknownMessage(List<Message> messages) {
        List<String> list = new ArrayList<>();
        for (Message message : messages) {
            MessageEntity messageEntity = message.getMessage();
            if (messageEntity.getContent() == null) {
                list.add(messageEntity.getUid());
            }
        }
        return list;
    }
}
