/*
 * Sends chat messages to the server and keeps the local message table in step with each send.
 * sendMessage picks a sender by message type. Text-like and project messages go out as an event
 * log carrying text or JSON, while file, image, video and audio messages are uploaded as multipart
 * bodies. Most sends pass through doSendMessage, which writes the server's id and paths back onto
 * the client entity and then tells the registered listeners of success, progress or failure. Read
 * status is fetched for the unread ids held in the DAO and can be written back through the
 * database.
 */
package com.ixravel.m2service.client.messenger;

import android.util.Log;

import com.ixravel.m2service.client.analytics.Analytics;
import com.ixravel.m2service.client.businessObject.MessageReadCount;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.MessageReadStatusEntity;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.network.upload.FileUploadObserver;
import com.ixravel.m2service.client.network.upload.UploadRequestUtil;
import com.ixravel.m2service.client.utils.GsonHelper;
import com.ixravel.m2service.client.utils.RetrofitHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MultipartBody;

public class MessageCoordinator {
    private ProService proService;
    private MessageDao messageDao;
    private ServicexDatabase database;
    /**
     * Listeners are kept in registration order, and registerListener skips an instance that is
     * already present, so each listener is called once per event.
     */
    private List<IMessageListener> messageListeners = new LinkedList<>();

    public void registerListener(IMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void unregisterListener(IMessageListener listener) {
        messageListeners.remove(listener);
    }

    private void notifyMessageSend(MessageEntity messageEntity) {
        for (IMessageListener listener : messageListeners) {
            listener.onMessageSend(messageEntity);
        }
    }

    private void notifyMessageSendProgress(MessageEntity messageEntity) {
        for (IMessageListener listener : messageListeners) {
            listener.onMessageSendProgress(messageEntity);
        }
    }

    private void notifyMessageSendFailed(MessageEntity messageEntity, Throwable e) {
        for (IMessageListener listener : messageListeners) {
            listener.onMessageSendFailed(messageEntity, e);
        }
    }

    public MessageCoordinator(ProService proService, MessageDao messageDao, ServicexDatabase database) {
        this.proService = proService;
        this.messageDao = messageDao;
        this.database = database;
    }

    /**
     * Completes the DAO insert-or-update and then emits the same entity instance the caller passed
     * in. A failed write is logged to Analytics and still reaches the caller as the Single's
     * error.
     */
    public Single<MessageEntity> saveMessage(MessageEntity messageEntity) {
        return messageDao.insertOrUpdateCompletable(messageEntity)
                .doOnError(throwable -> Analytics.logThrowable("Save_Message_Failed", throwable))
                .toSingle(() -> messageEntity);
    }

    /**
     * The results of a send come back through the listeners, not through a return value. Text and
     * location share the plain-text path. A type with no case here is not sent and causes no
     * listener call.
     */
    public void sendMessage(MessageEntity entity) {
        switch (entity.getType()) {
            case MessageContent.MESSAGE_TYPE_TEXT:
            case MessageContent.MESSAGE_TYPE_LOCATION:
                sendTextMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_AT:
                sendAtTextMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE:
                sendEstimateMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_AUDIO:
                sendAudioMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_FILE:
                sendFileMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_IMAGE:
                sendImageMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_VIDEO:
                sendVideoMessage(entity);
                break;
            case MessageContent.MESSAGE_TYPE_M2PROJECT:
                sendM2ProjectMessage(entity);
                break;
        }
    }

    /**
     * Sets status 2 and stores it before telling listeners. If that update fails, listeners are
     * still told.
     */
    private void sendMessageFailed(MessageEntity messageEntity, Throwable e) {
        Log.d("Send_Message_Failed", String.valueOf(e.getMessage()));

        // type 10: image message
        if (messageEntity.getType() == MessageContent.MESSAGE_TYPE_IMAGE) {
            Analytics.logMsgEvent("Send_Image_Message_Failed", e, messageEntity.getTypeName());
        }
        Analytics.logMsgEvent("Send_Message_Failed", e, messageEntity.getTypeName());
        // Status 2 is stored for a failed send, while saveSendResponse sets 0 once the server has
        // answered.
        messageEntity.setStatus(2);
        messageDao.updateCompletable(messageEntity)
                .subscribe(() -> {
                    notifyMessageSendFailed(messageEntity, e);
                }, (error) -> {
                    notifyMessageSendFailed(messageEntity, e);
                });
    }

    /**
     * Merges the server reply into the client entity instead of storing the server entity, so the
     * client's content object, including any local path, is kept. Example: a client image with a
     * local path and no server path gets the server id, status 0 and the server path, is updated
     * in the DAO and is then emitted. If the update fails, the error is logged and continues
     * downstream.
     */
    private Observable<MessageEntity> saveSendResponse(MessageEntity entityFromClient, MessageEntity entityFromServer) {
        entityFromClient.setId(entityFromServer.getId());
        entityFromClient.setStatus(0);

        MessageContent curContent = entityFromClient.getContent();
        MessageContent newContent = entityFromServer.getContent();
        // Only downloadable content carries a server path. Both sides must be downloadable, or the
        // client path is left unchanged.
        if (curContent instanceof DownloadableMsgContent && newContent instanceof DownloadableMsgContent) {
            ((DownloadableMsgContent) curContent).setServerPath(((DownloadableMsgContent) newContent).getServerPath());
        }

        // type 5: estimate message
        if (entityFromClient.getType() == MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE) {
            // Both casts assume that an estimate-typed entity holds EstimateMessageContent on the
            // client and the server side. The server's estimate id replaces the client's.
            EstimateMessageContent newEstimate = (EstimateMessageContent) entityFromServer.getContent();
            ((EstimateMessageContent) entityFromClient.getContent()).setId(newEstimate.getId());
        }

        return messageDao.updateCompletable(entityFromClient)
                .doOnError(throwable -> Log.d("Save_send_response", String.valueOf(throwable.getMessage())))
                .andThen(Observable.just(entityFromClient));
    }

    /**
     * Errors from the send and from saving the reply both reach sendMessageFailed, because
     * doOnError sits after the flatMap. The subscription is not kept, so it cannot be
     * cancelled.
     */
    private void doSendMessage(Observable<MessageEntity> sendMessageObservable, MessageEntity entity) {
        // flatMap waits for the server reply before saving, so listeners hear of success only
        // after the local row holds the server id. The empty error consumer keeps the
        // already-handled error from going to RxJava's global error handler.
        sendMessageObservable
                .flatMap(sendResponseEntity -> saveSendResponse(entity, sendResponseEntity))
                .doOnError(throwable -> sendMessageFailed(entity, throwable))
                .subscribe(messageEntity -> {
                    notifyMessageSend(messageEntity);
                }, throwable -> {
                });
    }

    /**
     * The whole content object is serialized with GsonHelper, so the event body carries more than
     * the text, unlike sendTextMessage, which sends getText only.
     */
    private void sendAtTextMessage(MessageEntity entity) {
        doSendMessage(
                proService.createEventLog(
                        entity.getUid(),
                        entity.getProjectId(),
                        GsonHelper.toJson(entity.getContent()),
                        entity.getTypeName()
                ),
                entity
        );
    }

    private void sendTextMessage(MessageEntity entity) {
        doSendMessage(
                proService.createEventLog(
                        entity.getUid(),
                        entity.getProjectId(),
                        entity.getContent().getText(),
                        entity.getTypeName()
                ),
                entity
        );
    }

    /**
     * Uses the estimate endpoint with the content's id and text. saveSendResponse later copies the
     * server's estimate id back onto this content.
     */
    private void sendEstimateMessage(MessageEntity entity) {
        EstimateMessageContent content = (EstimateMessageContent) entity.getContent();
        doSendMessage(
                proService.sendEstimate(
                        content.getId(),
                        entity.getProjectId(),
                        entity.getUid(),
                        content.getText()
                ),
                entity
        );
    }

    private void sendFileMessage(MessageEntity entity) {
        FileMessageContent content = (FileMessageContent) entity.getContent();
        sendFileWithProgress(
                entity,
                content.getLocalPath(),
                content.getFileName()
        );
    }

    private void sendImageMessage(MessageEntity entity) {
        ImageMessageContent imageMessageContent = (ImageMessageContent) entity.getContent();

        // Every image is uploaded under the fixed name image.jpeg, whatever its local file name.
        sendFileWithProgress(
                entity,
                imageMessageContent.getLocalPath(),
                "image.jpeg"
        );
    }

    private void sendVideoMessage(MessageEntity entity) {
        VideoMessageContent videoMessageContent = (VideoMessageContent) entity.getContent();
        // The file name is the last path segment. For example, /cache/clip.mp4 gives clip.mp4, and
        // a path with no slash is used whole.
        String[] paths = videoMessageContent.getLocalPath().split("/");
        String fileName = paths[paths.length - 1];

        sendFileWithProgress(
                entity,
                videoMessageContent.getLocalPath(),
                fileName
        );
    }

    private void sendAudioMessage(MessageEntity entity) {
        AudioMessageContent audioMessageContent = (AudioMessageContent) entity.getContent();
        String[] paths = audioMessageContent.getLocalPath().split("/");
        String fileName = paths[paths.length - 1];

        // Audio goes through sendFile, which has no upload observer, so no progress events are
        // sent for it.
        sendFile(entity, audioMessageContent.getLocalPath(), fileName);
    }

    private void sendM2ProjectMessage(MessageEntity entity) {
        doSendMessage(sendM2MessageObservable(entity), entity);
    }

    private Observable<MessageEntity> sendM2MessageObservable(MessageEntity entity) {
        M2ProjectMessageContent m2ProjectMessageContent = (M2ProjectMessageContent) entity.getContent();

        // Serializes with the app Gson instance, where at-messages use GsonHelper.toJson.
        return proService.createEventLog(
                entity.getUid(),
                entity.getProjectId(),
                GsonHelper.getAppGson().toJson(m2ProjectMessageContent),
                entity.getTypeName()
        );
    }


    /**
     * Builds the same upload call as sendFile but returns it without subscribing, so
     * sendM2ProjectMessageSingle can compose it.
     */
    private Observable<MessageEntity> sendFileObservable(
            MessageEntity entity,
            String localPath,
            String fileName) {
        MultipartBody.Part part = RetrofitHelper.createUploadBody(new File(localPath), fileName);

        return proService.uploadEventLogFile(
                entity.getUid(),
                entity.getProjectId(),
                entity.getTypeName(),
                part
        );
    }

    /**
     * Lets the caller drive a project share itself. A file-typed entity, such as a project PDF, is
     * uploaded, and anything else is sent as project JSON. Success listeners are not called here,
     * and the caller receives the saved entity or the error. Because doOnError comes before
     * flatMap, only send errors reach sendMessageFailed, and a failed local save reaches the
     * caller alone. singleOrError needs exactly one reply from the service.
     */
    public Single<MessageEntity> sendM2ProjectMessageSingle(MessageEntity entity) {
        Observable<MessageEntity> messageEntityObservable;
        // type 3: file message
        if (entity.getType() == MessageContent.MESSAGE_TYPE_FILE) {
            FileMessageContent content = (FileMessageContent) entity.getContent();
            messageEntityObservable = sendFileObservable(entity, content.getLocalPath(), content.getFileName());
        } else {
            messageEntityObservable = sendM2MessageObservable(entity);
        }

        return messageEntityObservable
                .doOnError(throwable -> sendMessageFailed(entity, throwable))
                .flatMap(sendResponseEntity -> saveSendResponse(entity, sendResponseEntity))
                .singleOrError();
    }

    /**
     * Uploads without a progress observer. Within this class it is called only for audio.
     */
    private void sendFile(MessageEntity entity, String localPath, String fileName) {
        MultipartBody.Part part = RetrofitHelper.createUploadBody(new File(localPath), fileName);

        Observable<MessageEntity> sendFileObservable = proService.uploadEventLogFile(
                entity.getUid(),
                entity.getProjectId(),
                entity.getTypeName(),
                part
        );

        doSendMessage(sendFileObservable, entity);
    }

    private void sendFileWithProgress(MessageEntity message, String localPath, String fileName) {
        // Each progress value is stored on the message content before listeners are told, so they
        // read it from the entity. Content that is not downloadable produces no progress calls.
        FileUploadObserver fileUploadObserver = new FileUploadObserver() {
            @Override
            public void onProgress(int progress) {
                if (message.getContent() instanceof DownloadableMsgContent) {
                    ((DownloadableMsgContent) message.getContent()).setProgress(progress);
                    notifyMessageSendProgress(message);
                }
            }
        };

        MultipartBody.Part part = UploadRequestUtil.createUploadBody(
                new File(localPath),
                fileName,
                fileUploadObserver
        );

        Observable<MessageEntity> sendFileObservable = proService.uploadEventLogFile(
                message.getUid(),
                message.getProjectId(),
                message.getTypeName(),
                part
        );

        doSendMessage(sendFileObservable, message);
    }

    /**
     * Removes only the local row. No server call is made here.
     */
    public Completable deleteMessage(MessageEntity entity) {
        return messageDao.deleteCompletable(entity);
    }

    /**
     * Chains the DAO's unread ids into one server read-count query. A null or empty id list stops
     * that emission, and a null or empty server answer is dropped as well. Example: unread ids [5,
     * 7] become one request, and its result list is emitted only if it has entries.
     */
    public Observable<List<MessageReadStatusEntity>> doRequestMessageReadStatus(int senderId, int projectId) {
        return getUnReadMessageId(senderId, projectId)
                .filter((list) -> list != null && list.size() > 0)
                .flatMap(this::requestMessageReadStatus)
                .filter((list -> list != null && list.size() > 0));
    }

    private Observable<List<Integer>> getUnReadMessageId(int senderId, int projectId) {
        return messageDao.getUnReadMessageIdObservable(senderId, projectId);
    }

    private Observable<List<MessageReadStatusEntity>> requestMessageReadStatus(List<Integer> messageIds) {
        // The id list is copied into an array because MessageReadCount takes Integer[]. The
        // leading 0 is passed unchanged.
        Integer[] messageIdArray = new Integer[messageIds.size()];
        messageIds.toArray(messageIdArray);
        MessageReadCount messageReadCount = new MessageReadCount(0, messageIdArray);
        return proService.getMsgReadCount(messageReadCount);
    }

    /**
     * Writes all statuses through the read-status DAO and then emits the same list. A write error
     * ends the stream before anything is emitted.
     */
    public Observable<List<MessageReadStatusEntity>> insertOrUpdateReadStatus(List<MessageReadStatusEntity> entities) {
        return database.messageReadStatusDao().insertOrUpdateStatusCompletable(entities)
                .andThen(Observable.just(entities));
    }

    /**
     * Callbacks for sends started through sendMessage. Success comes after the reply is saved,
     * progress comes only from uploads with an observer, and failure comes after status 2 is
     * written.
     */
    public interface IMessageListener {
        void onMessageSend(MessageEntity messageEntity);
        void onMessageSendProgress(MessageEntity messageEntity);
        void onMessageSendFailed(MessageEntity messageEntity, Throwable e);
    }

}
