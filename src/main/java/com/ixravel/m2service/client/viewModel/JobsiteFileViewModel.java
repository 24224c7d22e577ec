/*
 * Backs a project's file list. It streams documents of log type "file" from the message DAO and
 * hands downloads to a MessageContentLoader, which it builds at construction from the app's
 * ProService and the same DAO. The register and unregister methods pass listeners straight to that
 * loader, so a listener added here is attached to the same loader that downloadFile uses.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.messenger.MessageContentLoader;

import io.reactivex.Observable;

import java.util.List;

public class JobsiteFileViewModel extends ViewModel {

    private int projectId;
    private MessageDao messageDao;
    private MessageContentLoader messageContentLoader;

    public JobsiteFileViewModel(int projectId) {
        this.projectId = projectId;
        messageDao = AppContext.getInstance().getMessageDao();
        messageContentLoader = new MessageContentLoader(AppContext.getInstance().getProService(), messageDao);
    }

    public void registerLoaderListener(MessageContentLoader.IMessageContentLoaderListener listener) {
        messageContentLoader.registerContentLoaderListener(listener);
    }

    public void unregisterLoaderListener(MessageContentLoader.IMessageContentLoaderListener listener) {
        messageContentLoader.unregisterContentLoaderListener(listener);
    }

    public void downloadFile(MessageEntity messageEntity) {
        messageContentLoader.loadMessageContent(messageEntity);
    }

    public Observable<List<JobsiteDocument>> loadData() {
        return messageDao.getDocumentByLogType(projectId, "file");
    }
}
