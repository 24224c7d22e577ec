/*
 * Lists a contact's M2 projects page by page, fetches a project's viewer URL or PDF, and sends an
 * M2 project into a jobsite conversation as a message. The repository, message coordinator,
 * service and current user are read from AppContext once, at construction. Sending is one chain:
 * create the message, save it locally, show the project, update its notification, then send it
 * remotely. Each step takes the entity emitted by the step before it.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.analytics.Analytics;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.messenger.MessageCoordinator;
import com.ixravel.m2service.client.messenger.MessageFactory;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.repository.JobsiteRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class M2ProjectsViewModel extends ViewModel {

    private static final int M2PROJECT_ROWS = 20;

    private JobsiteRepository jobsiteRepository;
    private MessageCoordinator messageCoordinator;
    private ProService proService;

    private User user;

    public M2ProjectsViewModel() {
        UserContext userContext = AppContext.getInstance().getUserContext();
        this.jobsiteRepository = userContext.getJobsiteRepository();
        this.messageCoordinator = userContext.getMessageCoordinator();
        this.proService = AppContext.getInstance().getProService();
        this.user = AppContext.getInstance().getUser();
    }

    public Observable<List<M2Project>> getMyM2Projects(String contactCorpId, int page) {
        // Each page holds M2PROJECT_ROWS, which is 20 entries; the page number is passed through
        // unchanged.
        return proService.getMyM2Projects(contactCorpId, page, M2PROJECT_ROWS);
    }

    public Observable<String> getM2ProjectViewerUrl(M2Project m2Project) {
        return proService.getM2ProjectViewerUrl(m2Project.getProjectId());
    }

    public Observable<Boolean> getM2ProjectPdf(M2Project m2Project) {
        // The response body is written to the project's PDF path on the io scheduler. The emitted
        // Boolean is the result of writeFileFromIS, delivered on the main thread.
        return proService.getM2ProjectPdf(m2Project.getProjectId()).observeOn(Schedulers.io())
                .map(responseBody -> FileIOUtils.writeFileFromIS(m2Project.getPdfPath(), responseBody.byteStream()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<MessageEntity> sendM2ProjectMessage(M2Project m2Project, boolean isCC, Project project) {
        return createM2CloudMessage(m2Project, isCC, project)
                .doOnError(throwable -> {
                    Analytics.logThrowable("Create_Message_Failed", throwable);
                    ToastUtils.showShort(throwable.getMessage());
                })
                .flatMap(messageEntity -> messageCoordinator.saveMessage(messageEntity))
                .flatMap(messageEntity -> jobsiteRepository.showProject(project, messageEntity))
                .flatMap(messageEntity -> jobsiteRepository.updateProjectNotification(messageEntity, project))
                .flatMap(messageEntity -> messageCoordinator.sendM2ProjectMessageSingle(messageEntity));
    }

    private Single<MessageEntity> createM2CloudMessage(M2Project m2Project, boolean isCC, Project project) {
        // A new factory is built on each call from the project id and the user captured at
        // construction.
        MessageFactory messageFactory = new MessageFactory(project.getId(), user.getId());
        return messageFactory.createM2CloudMessage(m2Project, isCC);
    }
}
