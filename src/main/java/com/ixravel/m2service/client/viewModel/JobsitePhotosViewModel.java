/*
 * Streams the image content of a project's messages of log type "image". Each emitted list of
 * message entities is turned into a list of ImageMessageContent.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class JobsitePhotosViewModel extends ViewModel {

    private int projectId;
    private MessageDao messageDao;

    public JobsitePhotosViewModel(int projectId) {
        this.projectId = projectId;
        this.messageDao = AppContext.getInstance().getMessageDao();
    }

    public Observable<List<ImageMessageContent>> loadData() {
        return messageDao.getMessageByLogType(projectId, "image")
                .flatMap(messageEntities -> Observable.just(messagesToImageContents(messageEntities)));
    }

    private List<ImageMessageContent> messagesToImageContents(List<MessageEntity> messageEntities) {
        List<ImageMessageContent> imageMessageContentList = new ArrayList<>();
        for (MessageEntity entity : messageEntities) {
            // Each image-type message is cast to ImageMessageContent; any other content throws
            // ClassCastException and errors the stream.
            imageMessageContentList.add((ImageMessageContent) entity.getContent());
        }
        return imageMessageContentList;
    }


}
