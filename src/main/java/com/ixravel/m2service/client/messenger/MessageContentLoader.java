/*
 * Downloads the files behind audio, file, video and image messages and loads project thumbnail
 * bitmaps. A download fetches the body with ProService.getFile, copies it into the app's internal
 * cache on an IO thread, stores the local path (and a missing duration) on the message, persists
 * it through MessageDao, and then tells the registered listeners of success or failure. Thumbnail
 * loads go through a semaphore of three permits, decode on an IO thread, land in a static
 * id-to-bitmap map on the main thread, and are reported to the thumbnail listener. A static set of
 * requested ids keeps each project id from being requested again.
 */
package com.ixravel.m2service.client.messenger;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.VideoUtils;
import com.ixravel.pasadroid.utils.BitmapUtils;
import com.ixravel.pasadroid.utils.FileHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import okhttp3.ResponseBody;

/**
 * 消息内容下载，缩略图展示
 */

public class MessageContentLoader {

    /**
     * Listeners are kept in registration order and notified in that order; register rejects
     * entries already present by equals.
     */
    private List<IMessageContentLoaderListener> messageContenLoaderListeners;
    /**
     * Holds the download subscriptions; each LoadMessageContentObserver deletes itself on
     * completion or error.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private IProjectThumbnailLoadListener projectThumbnailLoadListener;
    /**
     * Static, so every loader instance shares the cached bitmaps; created lazily and never cleared
     * in this class.
     */
    private static Map<String, Bitmap> m2ProjectImages;
    /**
     * Three permits per loader instance cap how many thumbnail requests it runs at once.
     */
    private Semaphore semaphore = new Semaphore(3);
    /**
     * Static, created lazily; ids are added but never removed here, so a repeated request for the
     * same id returns at once.
     */
    private static HashSet<String> loadingProjectThumbnailTask;
    private ProService proService;
    private MessageDao messageDao;

    public MessageContentLoader(ProService proService, MessageDao messageDao) {
        this.proService = proService;
        this.messageDao = messageDao;
        messageContenLoaderListeners = new LinkedList<>();
    }

    /**
     * Only this constructor sets the thumbnail listener that loadM2projectMessage calls after a
     * successful load.
     */
    public MessageContentLoader(ProService proService, MessageDao messageDao, IProjectThumbnailLoadListener projectThumbnailLoadListener) {
        this.proService = proService;
        this.messageDao = messageDao;
        messageContenLoaderListeners = new LinkedList<>();
        this.projectThumbnailLoadListener = projectThumbnailLoadListener;
    }

    public void registerContentLoaderListener(IMessageContentLoaderListener listener) {
        if (!messageContenLoaderListeners.contains(listener)) {
            messageContenLoaderListeners.add(listener);
        }
    }

    public void unregisterContentLoaderListener(IMessageContentLoaderListener listener) {
        messageContenLoaderListeners.remove(listener);
    }


    /**
     * 下载消息内容成功
     *
     * @param message 下载成功的消息
     */
    private void notifyDownloadContentSuccess(MessageEntity message) {
        for (IMessageContentLoaderListener listener : messageContenLoaderListeners) {
            listener.onDownloadContentSuccess(message);
        }
    }

    /**
     * 下载信息内容失败
     *
     * @param message 下载失败的消息
     */
    private void notifyDownloadContentFailed(MessageEntity message) {
        for (IMessageContentLoaderListener listener : messageContenLoaderListeners) {
            listener.onDownloadContentFailed(message);
        }
    }

    public interface IMessageContentLoaderListener {

        void onDownloadContentSuccess(MessageEntity message);

        void onDownloadContentFailed(MessageEntity message);
    }

    /**
     * 从服务器下载消息内容
     */
    public void loadMessageContent(MessageEntity message) throws UnsupportedOperationException {
        int type = message.getType();

        if (type != MessageContent.MESSAGE_TYPE_AUDIO
                && type != MessageContent.MESSAGE_TYPE_FILE
                && type != MessageContent.MESSAGE_TYPE_VIDEO
                && type != MessageContent.MESSAGE_TYPE_IMAGE
        ) {
            throw new UnsupportedOperationException("Unsupported message type. The contents of this type of message cannot be downloaded.");
        }

        if (needDownloadFile(message)) {
            Disposable disposable = loadContentActual(message);
            disposables.add(disposable);
        }

    }

    private Disposable loadContentActual(MessageEntity message) {
        return loadContent(message);
    }

    private Disposable loadContent(final MessageEntity message) {
        // Each flatMap runs only after the previous step emits: the response body is saved, the
        // saved path is written onto the message, and the persisted message reaches the observer.
        return proService.getFile(message.getId()).flatMap(
                (ResponseBody responseBody) -> MessageContentLoader.this.saveResponseBody(responseBody, message))
                .flatMap((String localPath) -> MessageContentLoader.this.updateMessage(localPath, message))
                .subscribeWith(new LoadMessageContentObserver(message));
    }

    private Observable<Bitmap> loadM2ProjectImage(String m2projectId, int size) {
        return proService.getM2ProjectImage(m2projectId, size, size, 1).flatMap(MessageContentLoader.this::convertResponseBody);
    }

    private Observable<Bitmap> convertResponseBody(ResponseBody responseBody) {
        // The bitmap is decoded on an IO thread and delivered on the main thread.
        return Observable.fromCallable(() -> BitmapUtils.fromResponseBody(responseBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<String> saveResponseBody(ResponseBody responseBody, MessageEntity message) {
        // The target path is fixed before the copy, and it is emitted only after the copy
        // finishes; a copy failure reaches the observer's onError.
        String filePath = getFilePath(message);
        return Completable
                .fromAction(() -> FileHelper.copyFileFromStream(responseBody.byteStream(), filePath))
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(filePath));
    }

    private Observable<MessageEntity> updateMessage(String localPath, MessageEntity message) {

        // The content is changed in place and then saved, and the same message object is emitted;
        // image and file messages fall to the default branch, which only sets the local path.
        switch (message.getContent().getType()) {
            case MessageContent.MESSAGE_TYPE_AUDIO:
                updateAudioMessage(localPath, message);
                break;
            case MessageContent.MESSAGE_TYPE_VIDEO:
                updateVideoMessage(localPath, message);
                break;
            default:
                ((DownloadableMsgContent) message.getContent()).setLocalPath(localPath);
                break;
        }
        return messageDao.updateCompletable(message).andThen(Observable.just(message));
    }

    private void updateVideoMessage(String localPath, MessageEntity message) {
        VideoMessageContent content = ((VideoMessageContent) message.getContent());
        content.setLocalPath(localPath);
        // A duration of 0 is filled by reading the downloaded file; a non-zero stored duration is
        // kept.
        if (content.getDuration() == 0) {
            content.setDuration(VideoUtils.getVideoDurationFromPath(localPath));
        }

    }

    private void updateAudioMessage(String localPath, MessageEntity message) {
        AudioMessageContent content = ((AudioMessageContent) message.getContent());
        content.setLocalPath(localPath);
        if (content.getDuration() == 0) {
            content.setDuration(VideoUtils.getVideoDurationFromPath(localPath));
        }
    }

    private String getFilePath(MessageEntity message) {
        // The file sits directly in the internal cache directory under the name from
        // getLocalFileName.
        return PathUtils.getInternalAppCachePath() + File.separator + getLocalFileName(message);
    }

    private String getLocalFileName(MessageEntity message) {
        // File messages take the extension from their original file name; other types take it from
        // the server path. For example, type name "video", id 42 and a server path ending ".mp4"
        // give "video_42.mp4", while a server path with no extension gives "video_42".
        if (message.getContent().getType() == MessageContent.MESSAGE_TYPE_FILE) {
            String suffix = FileUtils.getFileExtension(((FileMessageContent) message.getContent()).getFileName());
            return message.getTypeName() + "_" + message.getId() + "." + suffix;
        }
        String suffix = FileUtils.getFileExtension(((DownloadableMsgContent) message.getContent()).getServerPath());
        if (!suffix.isEmpty()) {
            return message.getTypeName() + "_" + message.getId() + "." + suffix;
        }
        return message.getTypeName() + "_" + message.getId();
    }

    private Boolean needDownloadFile(MessageEntity message) {
        DownloadableMsgContent messageContent;
        // Content that is not a DownloadableMsgContent fails the cast, and the ClassCastException
        // is caught so the method returns false.
        try {
            messageContent = (DownloadableMsgContent) message.getContent();
        } catch (Exception e) {
            return false;
        }
        if (messageContent == null) {
            return false;
        }
        // A download is needed only when the content exists and its local path is empty.
        return StringUtils.isEmpty(messageContent.getLocalPath());
    }

    private class LoadMessageContentObserver extends DisposableObserver<MessageEntity> {

        private MessageEntity message;

        LoadMessageContentObserver(MessageEntity message) {
            this.message = message;
        }

        @Override
        public void onNext(MessageEntity messageEntity) {
            // Listeners get the message captured at subscription, which is the same object
            // updateMessage changed.
            MessageContentLoader.this.notifyDownloadContentSuccess(message);
        }

        @Override
        public void onError(Throwable e) {
            // Deleting from the composite also disposes this observer, so finished observers are
            // not held.
            disposables.delete(this);
            MessageContentLoader.this.notifyDownloadContentFailed(message);
        }

        @Override
        public void onComplete() {
            disposables.delete(this);
        }
    }

    /**
     * 从网络加载project缩略图
     *
     * @param m2projectId m2projectId
     */
    public void loadM2projectMessage(String m2projectId, int size) {
        // The id is marked as loading before the request, so a second call for it while the first
        // runs, or afterwards, returns at once.
        if (isLoadingThumbnail(m2projectId)) {
            return;
        }
        addLoadingProjectThumbnailTask(m2projectId);
        // The permit is taken on an IO thread and released in doFinally on success, error or
        // disposal; the bitmap and listener callback run on the main thread.
        acquireSemaphore().flatMap(b -> loadM2ProjectImage(m2projectId, size))
                .doFinally(MessageContentLoader.this::releaseSemaphore)
                .subscribe(bitmap -> {
                    setM2ProjectBitmap(m2projectId, bitmap);
                    projectThumbnailLoadListener.projectThumbnailLoaded(m2projectId);
                }, e -> {

                });
    }

    private Observable<Boolean> acquireSemaphore() {
        return Observable.fromCallable(() -> {
            // acquire blocks its IO thread while all three permits are in use.
            semaphore.acquire();
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void releaseSemaphore() {
        semaphore.release();
    }

    public Bitmap getM2ProjectBitmap(String m2projectId) {
        // Returns null both before any thumbnail has been cached and for ids not yet loaded.
        if (m2ProjectImages == null) {
            return null;
        }
        if (m2ProjectImages.containsKey(m2projectId)) {
            return m2ProjectImages.get(m2projectId);
        } else {
            return null;
        }
    }

    private void setM2ProjectBitmap(String m2projectId, Bitmap bitmap) {
        if (m2ProjectImages == null) {
            m2ProjectImages = new HashMap<>();
        }
        m2ProjectImages.put(m2projectId, bitmap);
    }

    private void addLoadingProjectThumbnailTask(String m2projectId) {
        if (loadingProjectThumbnailTask == null) {
            loadingProjectThumbnailTask = new HashSet<>();
        }
        loadingProjectThumbnailTask.add(m2projectId);
    }

    private boolean isLoadingThumbnail(String m2projectId) {
        if (loadingProjectThumbnailTask == null) {
            return false;
        }
        return loadingProjectThumbnailTask.contains(m2projectId);
    }

    public interface IProjectThumbnailLoadListener {
        void projectThumbnailLoaded(String m2projectId);
    }

}
