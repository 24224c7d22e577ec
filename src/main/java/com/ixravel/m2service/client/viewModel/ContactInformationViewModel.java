/*
 * Backs the detail screen for one contact, identified by userId. It loads the contact into
 * LiveData and the projects shared with that user into a SortedList, newest notification first. As
 * a NoticeCoordinator listener, it splits each batch of notices by type and action and patches
 * that list. setUserId must run before loadData or refreshAdapterData, and setCoordinator
 * registers the listener. Every Rx subscription goes into one CompositeDisposable, which onCleared
 * clears before unregistering from the coordinator.
 */
package com.ixravel.m2service.client.viewModel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.repository.ContactRepository;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.utils.NoticeUtils;
import com.ixravel.m2service.client.utils.SortedListUtil;
import com.ixravel.pasadroid.utils.IntentUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ContactInformationViewModel extends ViewModel implements NoticeCoordinator.INoticeListener {
    /**
     * Set only through setCoordinator. It stays null if that is never called, which is why
     * onCleared checks it.
     */
    private NoticeCoordinator noticeCoordinator;
    /**
     * Defaults to 0 until setUserId runs. All project lookups and membership checks use this
     * value.
     */
    private int userId;
    private CompositeDisposable disposables = new CompositeDisposable();

    private MutableLiveData<ContactEntity> entityLD = new MutableLiveData<>();

    private ProService proService = AppContext.getInstance().getProService();
    private ContactRepository contactRepository = AppContext.getInstance().getUserContext().getContactRepository();
    private JobsiteRepository jobsiteRepository = AppContext.getInstance().getUserContext().getJobsiteRepository();
    private ServicexDatabase database=AppContext.getInstance().getServicexDatabase();

    /**
     * o2 is compared with o1, so the project with the later notification time sorts first. Every
     * project needs a notification entity with a time, since each one is dereferenced.
     */
    private SortedListListenerCallback callback = new SortedListListenerCallback<Project>() {
        @Override
        public int compare(Project o1, Project o2) {
            return o2.getNotification().getEntity().getTime().compareTo(o1.getNotification().getEntity().getTime());
        }

        @Override
        public boolean areItemsTheSame(Project item1, Project item2) {
            // Projects are matched by id. Contents are never equal, so an add or update of an
            // existing id always fires a change to the adapters.
            return item1.getId() == item2.getId();
        }

        @Override
        public boolean areContentsTheSame(Project oldItem, Project newItem) {
            return false;
        }
    };

    private SortedList<Project> list = new SortedList<>(Project.class, callback);

    public SortedList<Project> getItems() {
        return list;
    }

    public void setCoordinator(NoticeCoordinator noticeCoordinator) {
        this.noticeCoordinator = noticeCoordinator;
        noticeCoordinator.registerListener(this);
    }

    public boolean isMyContact(){
        ContactEntity entity = entityLD.getValue();
        // True only for a loaded contact with a nonzero local id that isn't the signed-in user.
        return entity != null && entity.getId()!=0 && entity.getUserId() != AppContext.getInstance().getUser().getId();
    }

    public boolean isNeedInvite() {
        ContactEntity entity = entityLD.getValue();
        // True for someone other than the signed-in user whose local id is 0 or below. Both checks
        // return false until the contact has loaded.
        return entity != null && entity.getUserId()!=AppContext.getInstance().getUser().getId() && entity.getId()<= 0;
    }

    /**
     * 联系人信息加载
     */
    public void loadData(){
        // zipWith pairs each contact emission with the project list. The combiner writes both the
        // LiveData and the SortedList and then triggers updateUserInfo. Because setValue runs
        // here, the sources must emit on the main thread.
        Disposable disposable = contactRepository.findContact(userId)
                .zipWith(database.projectDao().getProjectsByUserIdSingle(userId).toObservable(), (contactEntity, projectEntities) -> {
                    entityLD.setValue(contactEntity);
                    list.clear();
                    list.addAll(projectEntities);
                    return true;
                })
                .subscribe(
                        aBoolean -> updateUserInfo(),
                        o -> LogUtils.d(o)
                );

        disposables.add(disposable);
    }
    /**
     * 更新联系人的用户信息
     */
    public void updateUserInfo(){
        // This passes the current LiveData value, which is still null if called before loadData
        // has delivered.
        Disposable disposable = contactRepository.requestUserInfo(entityLD.getValue())
                .subscribe(
                        contactEntity -> entityLD.setValue(contactEntity),
                        o -> LogUtils.d(o)
                );
        disposables.add(disposable);
    }

    /**
     * 刷新项目列表数据
     */
    public void refreshAdapterData(){
        // The list is rebuilt: it is cleared and then refilled from the database query for this
        // user.
        Disposable disposable = database.projectDao().getProjectsByUserIdSingle(userId)
                .subscribe(
                        projectEntities ->{
                            list.clear();
                            list.addAll(projectEntities);
                        },
                        e -> LogUtils.e(e)
                );
        disposables.add(disposable);
    }


    public Observable<List<Project>> getProjectsByIdsObservable(int[] ids){
        return database.projectDao().getProjectsByIdsObservable(ids);
    }

    /**
     * 邀请联系人
     */
    public Observable<Invitation> inviteContact(){
        ContactEntity entity = entityLD.getValue();
        if (entity == null){
            // A missing contact is reported as an error on the stream rather than thrown, so the
            // caller handles it in onError.
            return Observable.error(new Throwable("entity is null"));
        }
        return proService.inviteContact(entity.getUser().getCorpId(), entity.getUserId());
    }

    /**
     * 返回发送邮件的intent
     */
    public Intent getSendEmailIntent(){
        ContactEntity entity = entityLD.getValue();
        if (entity == null){
            // Returns null when no contact is loaded or it has no email, so callers must check
            // before starting the intent.
            return null;
        }
        String email = entity.getUser().getEmail();
        if (StringUtils.isEmpty(email)){
            return null;
        }
        return IntentUtils.getSendEmailIntent(email);
    }

    /**
     * 删除联系人
     */
    public Completable deleteContact(){
        ContactEntity entity = entityLD.getValue();
        if (entity == null){
            return Completable.error(new Throwable("entity is null"));
        }
        return contactRepository.deleteContact(entity.getId());
    }

    /**
     * 创建新的Jobsite
     * @param projectName
     */
    public Observable<Project> createJobsite(String projectName){
        ContactEntity entity = entityLD.getValue();
        // The current contact becomes the only entry in the member list for the new jobsite.
        List<ContactEntity> entities = Collections.singletonList(entity);
        return jobsiteRepository.createJobsite(entities, projectName);
    }

    public MutableLiveData<ContactEntity> getEntityLD() {
        return entityLD;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SortedList<Project> getList() {
        return list;
    }

    public SortedListListenerCallback getCallback() {
        return callback;
    }

    private void addOrUpdateAll(List<Project> items){
        // Merging goes through the same callback, so ordering and identity follow the rules above.
        SortedListUtil.addOrUpdateAll(items, getList(), callback);
    }

    /**
     * 处理Project通知
     *
     * @param notices
     * @param action
     */
    public void onProjectNoticeEvent(List<Project> notices, String action) {
        // Null or empty batches are ignored, and so is any action other than Create, Update or
        // Delete.
        if (notices != null && notices.size() >= 1) {
            switch (action) {
                case "Create":
                    //新项目包含该联系人时刷新列表
                    if (isRefresh(notices)) {
                        refreshAdapterData();
                    }
                    break;
                case "Update":
                    // Update and Delete act only on projects already in the list, so projects not
                    // shared with this contact never appear.
                    addOrUpdateAll(filterProject(notices));
                    break;
                case "Delete":
                    SortedListUtil.remove(filterProject(notices), getList());
                    break;
            }
        }
    }

    /**
     * 是否需要刷新list
     * @param notices
     */
    private boolean isRefresh(List<Project> notices){
        boolean isRefresh = false;
        for (Project project : notices) {
            List<ProjectMember> members = project.getMembers();
            // Only projects with more than one member are checked. The break leaves just the inner
            // loop, and the outer loop keeps running with the flag already true.
            if (members != null && members.size() > 1) {
                for (ProjectMember m : members) {
                    if (userId == m.getUserId()) {
                        isRefresh = true;
                        break;
                    }
                }
            }
        }
        return isRefresh;
    }

    /**
     * 过滤列表中已包含的项目
     * @param projectEntities
     */
    private List<Project> filterProject(List<Project> projectEntities){
        // Keeps the incoming projects whose id is already in the list, in their incoming order.
        List<Project> temps = new ArrayList<>();
        for (Project project : projectEntities) {
            if (isContainProject(project.getId())) {
                temps.add(project);
            }
        }
        return temps;
    }

    /**
     * 处理项目参数变化通知
     *
     * @param notices
     */
    private void onStatisticNoticeEvent(List<ProjectNotification> notices) {
        if (notices != null && notices.size() >= 1) {
            // Ids of notified projects that are already listed are looked up in the database, and
            // the rows found are merged into the list.
            Disposable disposable = getNotificationProjectsIds(notices)
                    .flatMap(this::getProjectsByIdsObservable)
                    .flatMap(projects -> {
                        addOrUpdateAll(projects);
                        return Observable.just(projects);
                    })
                    .subscribe(
                            projects -> { },
                            e -> LogUtils.e(e)
                    );
            disposables.add(disposable);
        }
    }

    /**
     * 获取与Project对应的通知消息
     * @param project
     * @param notices
     */
    private ProjectNotification getProjectNotification(Project project, List<ProjectNotification> notices){
        // Returns the first notification whose project id matches, or null if none does.
        for (ProjectNotification notification : notices){
            if (notification.getProjectId() == project.getId()) return notification;
        }
        return null;
    }

    /**
     * 从消息通知中获取项目IDs
     * @param notifications
     */
    private Observable<int[]> getNotificationProjectsIds(List<ProjectNotification> notifications){
        // Ids are gathered in a list first because the count isn't known up front, then copied
        // into the int[] the DAO takes.
        List<Integer> ids = new LinkedList<>();
        for (ProjectNotification notification : notifications){
            if (isContainProject(notification.getProjectId()))
                ids.add(notification.getProjectId());
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i);
        }
        return Observable.just(result);
    }

    /**
     * 处理成员变化通知
     * @param notices
     * @param action
     */
    private void onProjectMemberNoticeEvent(List<Project> notices, String action) {
        if (notices != null && notices.size() >= 1) {
            switch (action) {
                case "Create":
                case "Update":
                    onProjectNoticeMember(notices);
                    break;
                case "Delete":
                    // For Delete, NoticeUtils works out the affected projects against the current
                    // list, and the result takes the same merge path as Create and Update.
                    onProjectNoticeMember(NoticeUtils.onProjectMemberDelete(notices, list));
                    break;
            }
        }
    }

    /**
     * Project 成员变化
     *
     * @param notices
     */
    private void onProjectNoticeMember(List<Project> notices) {
        if (notices != null && notices.size() >= 1) {
            // Only projects already shown are merged, so member changes in other projects are
            // ignored.
            List<Project> temps = filterProject(notices);
            addOrUpdateAll(temps);
        }
    }

    /**
     * 处理@通知
     *
     * @param notices
     */
    public void onAtNoticeEvent(List<MessageEntity> notices) {
        // One id per message, taken from each message's project; repeated ids are passed on as
        // they are.
        int[] ids = new int[notices.size()];
        for (int i = 0; i < notices.size(); i++) {
            ids[i] = notices.get(i).getProjectId();
        }
        // Lookup errors are dropped without logging, unlike the other handlers.
        Disposable disposable = getProjectsByIdsObservable(ids)
                .subscribe(
                        projectEntities -> addOrUpdateAll(filterProject(projectEntities)),
                        e -> { }
                );
        disposables.add(disposable);
    }

    /**
     * 判断是否含有该项目
     *
     * @param id
     */
    private boolean isContainProject(int id) {
        boolean isFlag = false;
        // A linear scan over the sorted list. It returns on the first match, so the flag only
        // matters for the false case.
        if (list != null && list.size() >= 1) {
            for (int i = 0; i < getList().size(); i++) {
                if (id == getList().get(i).getId()) {
                    isFlag = true;
                    return true;
                }
            }
        }
        return isFlag;
    }

    public void registerAdapterListener(SortedListListenerCallback.Listener adapter){
        // Adapters are registered on the callback, so they receive the insert, change and remove
        // events the SortedList raises.
        callback.registerListener(adapter);
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener adapter){
        callback.unregisterListener(adapter);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes pending subscriptions, so no callback touches the list or LiveData
        // after the view model is gone.
        disposables.clear();
        if (noticeCoordinator != null)
            noticeCoordinator.unregisterListener(this);
    }

    /**
     * 有新通知
     *
     * @param list
     */
    @Override
    public void onNoticeRequested(List<Notice> list) {
        if (list != null && list.size() >= 1) {
            // Project notices are handled before member notices, then At and Statistic. A map
            // entry missing for an action comes back null, and the handlers skip it.
            HashMap<String, List<Project>> map = NoticeUtils.filterData(list, "Project");
            onProjectNoticeEvent(map.get("Create"), "Create");
            onProjectNoticeEvent(map.get("Update"), "Update");
            onProjectNoticeEvent(map.get("Delete"), "Delete");

            HashMap<String, List<Project>> memberNoticeMap = NoticeUtils.filterData(list, "ProjectMember");
            onProjectMemberNoticeEvent(memberNoticeMap.get("Create"), "Create");
            onProjectMemberNoticeEvent(memberNoticeMap.get("Update"), "Update");
            onProjectMemberNoticeEvent(memberNoticeMap.get("Delete"), "Delete");

            onAtNoticeEvent(NoticeUtils.filterDataType(list, "At"));
            onStatisticNoticeEvent(NoticeUtils.filterDataType(list, "Statistic"));
        }
    }
}
