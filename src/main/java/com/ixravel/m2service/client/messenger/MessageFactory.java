/*
 * Builds unsent MessageEntity objects for one project and sender, each wrapped in a Single.
 * Content given as a Uri is first copied into a cache file on the io scheduler. The cache path
 * then becomes image, video or file content, with results delivered on the Android main thread.
 * Images are compressed and videos are length-checked, so either can fail the Single instead of
 * producing a message. Text, audio, location, estimate, at and project messages need no file work
 * and are built at once.
 */
package com.ixravel.m2service.client.messenger;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.util.Pair;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.AtMessageContent;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.entity.content.LocationMessageContent;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.utils.PhotoUtils;
import com.ixravel.m2service.client.utils.VideoUtils;
import com.ixravel.pasadroid.utils.BitmapUtils;
import com.ixravel.pasadroid.utils.FileHelper;
import com.ixravel.pasadroid.utils.MimeHelper;
import com.ixravel.pasadroid.utils.UriHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageFactory {
    /**
     * Both ids are fixed at construction and stamped on every entity this factory creates.
     */
    private int projectId;
    private int senderId;

    public MessageFactory(int projectId, int senderId) {
        this.projectId = projectId;
        this.senderId = senderId;
    }

    /**
     * Unlike the other builders, this uses MessageEntity.createText rather than the MessageEntity
     * constructor.
     */
    public Single<MessageEntity> createTextMessage(String content) {
        return Single.just(MessageEntity.createText(content, getProjectId(), getSenderId()));
    }

    /**
     * Routes by the MIME type read from the Uri. Images are compressed, videos are
     * duration-checked, and everything else becomes a plain file message. Example: a Uri with MIME
     * type image/png goes to createImageMessage, with the Uri's file name used for the cache file.
     */
    public Single<MessageEntity> createFileMessage(Uri uri, Context context) {
        String mime = MimeHelper.getMime(context, uri);

        Pair<String, Integer> nameAndSize = UriHelper.getFileNameAndSize(context, uri);
        if (MimeHelper.isImageMimeType(mime)) {
            return createImageMessage(uri, context, nameAndSize.first);
        } else if (MimeHelper.isVideoMimeType(mime)) {
            return createVideoMessage(uri, context, nameAndSize.first);
        } else {
            return createFileMessage(uri, context, mime, nameAndSize.first, nameAndSize.second);
        }
    }

    private Single<MessageEntity> createFileMessage(Uri uri, Context context, String mime, String fileName, int fileSize) {

        // The cache file keeps the raw name, while the content stores the URL-encoded name.
        String cacheFileFullPath = FileHelper.createCacheFilePath(fileName);
        String encodedFileName = FileHelper.urlEncode(fileName);

        // The copy runs on io, and the content is built only after the copy completes. An
        // exception thrown by the copy fails the Single.
        return Completable.fromAction(() -> FileHelper.copyFileFromUri(context, uri, cacheFileFullPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Single.fromCallable(() -> {
                    FileMessageContent fileContent = new FileMessageContent(cacheFileFullPath, null, encodedFileName, fileSize, mime);
                    return new MessageEntity(fileContent, getProjectId(), getSenderId());
                }));
    }

    /**
     * The existence check runs when this method is called, not on subscription, so a missing file
     * fails before any copy starts. An empty name falls back to the file name taken from the path.
     */
    public Single<MessageEntity> createFileMessage(String filePath, String name) {
        // create file message by local path directly
        if (!FileUtils.isFileExists(filePath)) {
            return Single.error(new Throwable("uri is empty"));
        }

        if (StringUtils.isEmpty(name)) {
            name = FileUtils.getFileName(filePath);
        }

        String cacheFileFullPath = FileHelper.createCacheFilePath(name);
        String encodedFileName = FileHelper.urlEncode(name);

        return Single.fromCallable(() -> FileUtils.copy(filePath, cacheFileFullPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(copyCompleted -> {
                    // copy reports failure as false, not as an exception, so it is turned into
                    // an error here.
                    if (copyCompleted) {
                        FileMessageContent fileMessageContent = new FileMessageContent(cacheFileFullPath, null, encodedFileName);
                        return Single.just(new MessageEntity(fileMessageContent, getProjectId(), getSenderId()));
                    }

                    return Single.error(new Throwable("copy file failed!"));
                });
    }

    /**
     * Audio content gets no copy and no existence check, and the path is stored as given along
     * with the duration.
     */
    public Single<MessageEntity> createAudioMessage(String localPath, double duration) {
        return Single.just(createMessageEntity(
                new AudioMessageContent(localPath, null, duration)
        ));
    }

    /**
     * The inner createImageMessage Single is assembled now. Its existence check and compression
     * run only when andThen subscribes to it, which happens after the copy into the cache has
     * finished.
     */
    private Single<MessageEntity> createImageMessage(Uri uri, Context context, String fileName) {

        String cacheFileFullPath = FileHelper.createCacheFilePath(fileName);
        return Completable.fromAction(() -> {
            FileHelper.copyFileFromUri(context, uri, cacheFileFullPath);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(createImageMessage(cacheFileFullPath));
    }

    public Single<MessageEntity> createImageMessage(String localPath) {
        return Single.create((SingleEmitter<String> emitter) -> {
            if (!FileUtils.isFileExists(localPath)) {
                emitter.onError(new Throwable("file not found"));
                return;
            }

            // Compression writes a new file. Success is judged by whether that file exists, not by
            // an exception.
            String compressedImagePath = PhotoUtils.compressByScale(localPath, 1024);
            if (FileUtils.isFileExists(compressedImagePath)) {
                emitter.onSuccess(compressedImagePath);
            } else {
                emitter.onError(new Throwable("compress image failed"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((String compressedPath) -> {
                    // Size is read from the compressed file, so the stored size matches the file
                    // that will be uploaded. The first two array entries go to the content in
                    // order.
                    int[] imageSize = BitmapUtils.getSize(compressedPath);
                    return createMessageEntity(
                            new ImageMessageContent(compressedPath, null, imageSize[0], imageSize[1])
                    );
                });
    }


    /**
     * Follows the same copy-then-build order as the image path, so the video checks see the cached
     * copy.
     */
    public Single<MessageEntity> createVideoMessage(Uri uri, Context context, String fileName) {
        String cacheFileFullPath = FileHelper.createCacheFilePath(fileName);
        return Completable.fromAction(() -> {
            FileHelper.copyFileFromUri(context, uri, cacheFileFullPath);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(createVideoMessage(cacheFileFullPath, context));
    }

    private Single<MessageEntity> createVideoMessage(String localPath, Context context) {
        return Single.create((SingleEmitter<VideoMessageContent> emitter) -> {
            if (!FileUtils.isFileExists(localPath)) {
                emitter.onError(new Throwable("file not found"));
                return;
            }

            // A video that fails the VideoUtils duration check fails the Single, with the
            // localized hint string from resources as the error message.
            if (!VideoUtils.isVideoDurationLessMaxSeconds(localPath)) {
                emitter.onError(new Throwable(context.getString(R.string.hint_video_too_long_to_send)));
                return;
            }

            emitter.onSuccess(VideoUtils.getVideoMessageContentFromPath(localPath));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((videoMessageContent) -> createMessageEntity(videoMessageContent));
    }



    /**
     * A null project fails at once. With sendM2Pdf set, the project's PDF is sent as a file named
     * after the project, and it goes through createFileMessage with its existence check and copy.
     * For example, a project named Kitchen gives Kitchen.pdf. Otherwise the project becomes
     * M2ProjectMessageContent.
     */
    public Single<MessageEntity> createM2CloudMessage(M2Project m2Project, boolean sendM2Pdf) {
        if (m2Project == null) {
            return Single.error(new Throwable("m2 project is null"));
        } else {
            if (sendM2Pdf) {
                String fileName = m2Project.getName() + ".pdf";
                return createFileMessage(m2Project.getPdfPath(), fileName);
            } else {
                return Single.just(
                        createMessageEntity(
                                M2ProjectMessageContent.fromM2Project(m2Project)
                        )
                );
            }
        }
    }

    /**
     * A null address fails the Single instead of throwing.
     */
    public Single<MessageEntity> createLocationMessage(Address address) {
        if (address == null) {
            return Single.error(new Throwable("Address error"));
        }

        return Single.just(
                createMessageEntity(LocationMessageContent.fromMapAddress(address))
        );
    }


    public Single<MessageEntity> createJsonedEstimateMessage(EstimateEntity estimate) {
        return Single.just(
                createMessageEntity(
                        new EstimateMessageContent(estimate, true)
                )
        );
    }

    /**
     * Receiver ids are unboxed into an int array in list order, and an empty list gives an empty
     * array. atAll is carried separately from the ids.
     */
    public Single<MessageEntity> createAtMessage(List<Integer> receivers, boolean atAll, String content) {
        int[] idArray = new int[receivers.size()];
        for(int i = 0; i < receivers.size(); ++i){
            idArray[i] = receivers.get(i);
        }

        return Single.just(createMessageEntity(
                new AtMessageContent(idArray, atAll, content)
        ));
    }
    /**
     * Every non-text builder goes through this method, so each entity gets this factory's project
     * and sender ids.
     */
    private MessageEntity createMessageEntity(MessageContent content) {
        return new MessageEntity(content, getProjectId(), getSenderId());
    }

    private int getProjectId() {
        return projectId;
    }

    private int getSenderId() {
        return senderId;
    }
}
