/*
 * Maintains the jobsite (project) list shown on screen: `allUnhiddenItems` holds every loaded
 * project that is not hidden, and `items` is the `SortedList` view of it, narrowed by
 * `filterType`. Projects come from the local database (`loadProjects`), from server actions (hide,
 * sticky, create), and from pushed notices that arrive through `onNoticeRequested`. These paths
 * feed `addOrUpdateAll`, `addOrUpdate`, `remove` or `removeAll`, which update the master list
 * first and then the sorted view through `modifySortListData`. Subscriptions started here are held
 * in one `CompositeDisposable` that `clear()` disposes. Adapters observe the sorted view by
 * registering with `callback`.
 */
package com.ixravel.m2service.client.repository;

import androidx.recyclerview.widget.SortedList;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.businessObject.ProjectStatusPair;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.dao.ProjectDao;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.utils.ListUtils;
import com.ixravel.m2service.client.utils.NoticeUtils;
import com.ixravel.m2service.client.utils.SortedListUtil;
import com.ixravel.m2service.client.viewModel.JobsiteListListenerCallback;
import com.ixravel.m2service.client.viewModel.SortedListListenerCallback;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives pushed notices as a `NoticeCoordinator.INoticeListener`, and `onNoticeRequested` is the
 * entry point for them.
 */
public class JobsiteRepository implements NoticeCoordinator.INoticeListener {
    private static final String TAG = "JobsiteRepository";
    private static final String LOAD_PROJECTS_TRACE_NAME = "load_projects_trace";

    // project status values
    private static final int NORMAL = 0;
    /**
     * Status codes stored in `ProjectStatusEntity`; only `HIDDEN` is tested, in `isHide`, and
     * hidden projects are kept out of both lists.
     */
    private static final int HIDDEN = 1;
    private static final int STICKY_ON_TOP = 2;

    // notice data types and actions
    private static final String PROJECT = "Project";
    private static final String CONTACT = "Contact";
    private static final String PROJECT_MEMBER = "ProjectMember";
    private static final String AT = "At";
    private static final String STATISTIC = "Statistic";
    /**
     * Action keys used to read the maps that `NoticeUtils.filterData` returns for each notice data
     * type.
     */
    private static final String ACTION_CREATE = "Create";
    private static final String ACTION_UPDATE = "Update";
    private static final String ACTION_DELETE = "Delete";

    /**
     * Collects every subscription this class starts itself; `clear()` disposes them, and in RxJava
     * the composite still accepts later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The visible list; its order and change events come from `callback`, and it only ever holds
     * projects that match `filterType`.
     */
    private SortedList<Project> items;

    /**
     * Either the localized "all" string, which shows every project, or a value compared with
     * `project.getEntity().getStatus()`.
     */
    private String filterType;

    private JobsiteListener mListener;

    private SortedListListenerCallback callback;

    private ServicexDatabase servicexDatabase;
    private ProjectDao projectDao;
    private ProService proService;

    /**
     * Master list independent of the filter; `setFilterType` rebuilds the view from it, and
     * `getProjectById`, `refreshUserIcon` and statistic notices search it.
     */
    private List<Project> allUnhiddenItems = new ArrayList<>();

    public interface JobsiteListener {
        void onScrollToTop();
    }

    public JobsiteRepository(ServicexDatabase servicexDatabase,
                             ProService proService) {
        this.servicexDatabase = servicexDatabase;
        this.projectDao = servicexDatabase.projectDao();
        this.proService = proService;

        // The callback must exist before the `SortedList`, which takes it in its constructor;
        // adapters attach through `registerAdapterListener`.
        callback = new JobsiteListListenerCallback();
        items = new SortedList<>(Project.class, callback);

        filterType = StringUtils.getString(R.string.all);
    }

    public void loadProjects() {
        // The performance trace starts before the query, and `doFinally` stops it whether the
        // query succeeds or fails.
        Trace loadProjectsTrace = FirebasePerformance.getInstance().newTrace(LOAD_PROJECTS_TRACE_NAME);
        loadProjectsTrace.start();
        Disposable disposable = servicexDatabase.projectDao()
                .getProjectsSingle().
                        doFinally(() -> loadProjectsTrace.stop()).
                        subscribe(this::addOrUpdateAll,
                                e -> LogUtils.e(TAG, e));
        disposables.add(disposable);
    }

    public Single<List<Project>> searchProjectSingle(String queryString) {
        return servicexDatabase.projectDao().searchProjectSingle(queryString);
    }

    /**
     * Nothing runs until subscribed; the server call must complete, then the local status write,
     * and only then is the project removed from both lists. A failure in either step skips the
     * removal, and the single emits the same project object.
     */
    public Single<Project> hideProject(Project project) {
        return proService.hideProject(project.getId())
                .andThen(servicexDatabase.projectStatusDao().hideProjectCompletable(project.getId()))
                .doOnComplete(() ->
                        remove(project)
                )
                .toSingle(() -> {
                    return project;
                });
    }

    /**
     * The in-memory status is set before the requests, so the object handed to `addOrUpdate` on
     * completion already carries the new sticky state and can be re-sorted with it.
     */
    public Single<Project> toggleStickyOnTop(Project project, boolean isStickyOnTop) {
        int status = isStickyOnTop ? STICKY_ON_TOP : NORMAL;
        if (project.getStatusEntity() != null) {
            project.getStatusEntity().setStatus(status);
        } else {
            // A project with no status row yet gets a new entity with the chosen status.
            project.setStatusEntity(new ProjectStatusEntity(project.getId(), status));
        }
        return proService.toggleStickyOnTop(project.getId(), isStickyOnTop)
                .andThen(servicexDatabase.projectStatusDao().toggleStickyOnTopCompletable(isStickyOnTop, project.getId()))
                .doOnComplete(() -> addOrUpdate(project))
                .toSingle(() -> {
                    return project;
                });
    }

    public Single<MessageEntity> showProject(Project project, MessageEntity messageEntity) {
        // `indexOf` compares with `equals`; a project already in the master list is shown, so the
        // message is returned at once with no database write.
        if (allUnhiddenItems.indexOf(project) != -1) {
            return Single.just(messageEntity);
        }
        // Requires a non-null status entity; resetting to `NORMAL` keeps `isHide` false, otherwise
        // `addOrUpdate` would return without adding it.
        project.getStatusEntity().setStatus(NORMAL);
        return servicexDatabase.projectStatusDao().unHideProjectCompletable(project.getId())
                .toSingle(() -> {
                    return messageEntity;
                })
                .flatMap(done -> {
                    addOrUpdate(project);
                    return Single.just(messageEntity);
                });
    }

    public Single<MessageEntity> updateProjectNotification(MessageEntity messageEntity, Project project) {
        // Requires the project to already have a notification; a new entity is built from it with
        // the message info, written to the database, and then the project is re-placed in the
        // lists.
        ProjectNotification notification = new ProjectNotification.Builder(project.getNotification().getEntity())
                .setNotificationInfo(messageEntity)
                .create();

        return servicexDatabase.projectNotificationDao().updateCompletable(notification.getEntity())
                .toSingle(() -> {
                    return messageEntity;
                })
                .flatMap(done -> {
                    addOrUpdate(project);
                    return Single.just(messageEntity);
                });
    }

    /**
     * Fire-and-forget variant of `showProject`: it does the same unhide and re-add, but errors are
     * swallowed and nothing is returned.
     */
    public void showProject(Project project) {
        if (allUnhiddenItems.indexOf(project) == -1) {
            project.getStatusEntity().setStatus(NORMAL);

            Disposable disposable = servicexDatabase.projectStatusDao().unHideProjectCompletable(project.getId())
                    .subscribe(
                            () -> {
                                addOrUpdate(project);
                            },
                            e -> {});
            disposables.add(disposable);
        }
    }

    public Observable<List<Project>> getProjectsByIdsObservable(int[] projectIds) {
        return projectDao.getProjectsByIdsObservable(projectIds);
    }

    /**
     * Linear search of the master list; it returns null for ids that are hidden, filtered out by
     * nothing, or simply not loaded.
     */
    public Project getProjectById(int projectId) {
        for (Project project : allUnhiddenItems) {
            if (project.getId() == projectId) {
                return project;
            }
        }
        return null;
    }

    public void clear() {
        disposables.clear();
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
        // With `isReset` true the sorted view is emptied and refilled from the whole master list,
        // so projects excluded by the old filter can reappear.
        modifySortListData(allUnhiddenItems, true);
    }

    public String getFilterType() {
        return filterType;
    }

    public void registerAdapterListener(SortedListListenerCallback.Listener adapterListener) {
        callback.registerListener(adapterListener);
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener adapterListener) {
        callback.unregisterListener(adapterListener);
    }

    public Observable<List<ProjectStatusPair>> getProjectStatusList() {
        return proService.getProjectStatusList();
    }

    /**
     * @param data new data will be inserted or updated
     *             remove hide project in data
     */
    public void addOrUpdateAll(List<Project> data) {
        // Mutates the caller's list: hidden projects are removed from `data` itself before it
        // reaches either list.
        filterHide(data);

        ListUtils.addOrUpdateAll(allUnhiddenItems, data);

        // Only the given projects are added or removed in the view; the rest of the view is left
        // as it is.
        modifySortListData(data, false);
    }

    public void addOrUpdate(Project project) {
        // A hidden project is ignored entirely; it is not removed from either list here, which is
        // what `remove` is for.
        if (isHide(project)) {
            return;
        }

        ListUtils.addOrUpdate(allUnhiddenItems, project);
        modifySortListData(project);
    }

    public void removeAll(List<Project> data) {
        // Removal matches by `equals`, in both the master list and the sorted view.
        allUnhiddenItems.removeAll(data);
        SortedListUtil.remove(data, items);
    }


    public void remove(Project project) {
        allUnhiddenItems.remove(project);
        SortedListUtil.remove(project, items);
    }


    /**
     * @param data remove items whose status is hidden
     */
    private void filterHide(List<Project> data) {
        // Iterates backwards so each removal shifts only indexes already visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            Project project = data.get(i);
            if (isHide(project)) {
                data.remove(project);
            }
        }
    }

    private void modifySortListData(Project project) {
        // The "all" check compares with the localized string on every call. Otherwise a project
        // whose status equals the filter is added or updated, and any other is removed; with
        // filter "New", a project whose status changes away from "New" leaves the view.
        if (filterType.equals((StringUtils.getString(R.string.all)))) {
            SortedListUtil.addOrUpdate(project, items, callback);
        } else {
            if (filterType.equals(project.getEntity().getStatus())) {
                SortedListUtil.addOrUpdate(project, items, callback);
            } else {
                SortedListUtil.remove(project, items);
            }
        }
    }

    private void modifySortListData(List<Project> data, boolean isReset) {
        if (isReset) {
            // Used by `setFilterType` so that the refill reflects only the new filter.
            items.clear();
        }
        if (filterType.equals((StringUtils.getString(R.string.all)))) {
            SortedListUtil.addOrUpdateAll(data, items, callback);
        } else {
            // Splits the batch so matching projects are added in one call and non-matching ones
            // are removed in one call.
            List<Project> addOrUpdateList = new ArrayList<>();
            List<Project> removeList = new ArrayList<>();
            for (Project project : data) {
                if (filterType.equals(project.getEntity().getStatus())) {
                    addOrUpdateList.add(project);
                } else {
                    removeList.add(project);
                }
            }
            SortedListUtil.addOrUpdateAll(addOrUpdateList, items, callback);
            SortedListUtil.remove(removeList, items);
        }
    }

    public void refreshUserIcon(int chatUserId, String updateIconUrl) {
        List<Project> needUpdateList = new LinkedList<>();
        for (int i = 0; i < allUnhiddenItems.size(); i++) {
            Project project = allUnhiddenItems.get(i);
            // Projects without members are skipped; in each project only the first member with
            // that chat user id is updated, and then the loop breaks.
            List<ProjectMember> projectMembers = project.getMembers();
            if (projectMembers != null && projectMembers.size() != 0) {
                for (ProjectMember projectMember : projectMembers) {
                    if (projectMember.getChatUserId() == chatUserId) {
                        // Assumes the matching member has a contact with a user; the icon is
                        // changed in place on the shared object.
                        projectMember.getContact().getUser().setIconUrl(updateIconUrl);
                        needUpdateList.add(project);
                        break;
                    }
                }
            }
        }
        // Re-placing the changed projects lets the view re-bind them; an empty list changes
        // nothing.
        addOrUpdateAll(needUpdateList);
    }

    public Observable<int[]> getUnReadProjectsIds(List<ProjectNotification> list) {
        List<Integer> projectsIds = new LinkedList<>();
        for (ProjectNotification projectNotification : list) {
            // Keeps notifications that are not of the retrieved type and have unread messages; for
            // example, project 3 with 2 unread and project 5 with 0 unread gives `[3]`.
            if (!projectNotification.isRetrievedType() && projectNotification.getEntity().getUnreadMessageCount() > 0) {
                projectsIds.add(projectNotification.getProjectId());
            }
        }

        int[] ids = new int[projectsIds.size()];
        for (int i = 0; i < projectsIds.size(); i++) {
            ids[i] = projectsIds.get(i);
        }
        // Emits the id array once and then completes.
        return Observable.just(ids);
    }

    public Observable<int[]> getNotificationProjectsIds(List<ProjectNotification> list) {
        List<Integer> projectsIds = new LinkedList<>();
        for (ProjectNotification projectNotification : list) {
            // Unlike `getUnReadProjectsIds`, every notification's project id is kept, with no
            // filtering.
            projectsIds.add(projectNotification.getProjectId());
        }

        int[] ids = new int[projectsIds.size()];
        for (int i = 0; i < projectsIds.size(); i++) {
            ids[i] = projectsIds.get(i);
        }
        return Observable.just(ids);
    }

    private ProjectNotification getProjectNotification(Project project, List<ProjectNotification> projectNotifications) {
        // Returns the first notification whose project id matches, or null if there is none.
        for (ProjectNotification projectNotification : projectNotifications) {
            if (projectNotification.getProjectId() == project.getId()) {
                return projectNotification;
            }
        }
        return null;
    }

    public Observable<Project> createJobsite(List<ContactEntity> selectedMember, String jobsiteTitle) {
        Project model = createProjectModel(selectedMember, jobsiteTitle);

        // The server creates the project, the result is saved locally, and only then is it emitted
        // and added to the lists; if either step fails, nothing is added.
        return proService.createProject(model)
                .flatMap(project ->
                        servicexDatabase.saveProjectCompletable(project)
                                .andThen(Observable.just(project))
                )
                .doOnNext(project -> {
                    LogUtils.d(Thread.currentThread().getName());
                    addOrUpdate(project);
                });
    }


    private Project createProjectModel(List<ContactEntity> selectedMember, String jobsiteTitle) {
        // The creator is the current user from `AppContext`; every new jobsite starts with status
        // "New", and its members are converted from the selected contacts.
        User user = AppContext.getInstance().getUser();
        // build projectEntity
        ProjectEntity entity = new ProjectEntity();
        entity.setTitle(jobsiteTitle);
        entity.setStatus("New");
        entity.setCreatorId(user.getId());

        // build list of memberInfo
        List<ProjectMember> memberInfos = ProjectMember.contactsToMembers(selectedMember);

        Project project = new Project();
        project.setMembers(memberInfos);
        project.setEntity(entity);
        return project;
    }


    private boolean isHide(Project project) {
        // A project with no status entity counts as not hidden.
        return project.getStatusEntity() != null && project.getStatusEntity().getStatus() == HIDDEN;
    }

    public SortedList<Project> getItems() {
        return items;
    }

    public List<Project> getListItems() {
        // Returns null, not an empty list, when nothing is shown; otherwise it returns a copy in
        // the sorted order.
        if (items == null || items.size() == 0) {
            return null;
        }
        List<Project> data = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            data.add(items.get(i));
        }
        return data;
    }

    public void setListener(JobsiteListener listener) {
        mListener = listener;
    }

    @Override
    public void onNoticeRequested(List<Notice> event) {
        if (event == null || event.size() < 1) {
            return;
        }

        // Notice types are handled in a fixed order, project, contact, member, at and then
        // statistic, with create and update before delete; a project both created and deleted in
        // one batch ends up removed.
        HashMap<String, List<Project>> projectData = NoticeUtils.filterData(event, PROJECT);
        onProjectNoticeEvent(projectData.get(ACTION_CREATE), ACTION_CREATE);
        onProjectNoticeEvent(projectData.get(ACTION_UPDATE), ACTION_UPDATE);
        onProjectNoticeEvent(projectData.get(ACTION_DELETE), ACTION_DELETE);


        HashMap<String, List<ContactEntity>> contactData = NoticeUtils.filterData(event, CONTACT);
        onContactNoticeEvent(contactData.get(ACTION_CREATE), ACTION_CREATE);
        onContactNoticeEvent(contactData.get(ACTION_UPDATE), ACTION_UPDATE);


        HashMap<String, List<Project>> projectMemberData = NoticeUtils.filterData(event, PROJECT_MEMBER);
        onProjectMemberNoticeEvent(projectMemberData.get(ACTION_CREATE), ACTION_CREATE);
        onProjectMemberNoticeEvent(projectMemberData.get(ACTION_UPDATE), ACTION_UPDATE);
        onProjectMemberNoticeEvent(projectMemberData.get(ACTION_DELETE), ACTION_DELETE);

        // The at and statistic handlers receive the `filterDataType` result as is;
        // `onAtNoticeEvent` has no null guard, and for an empty list it still queries with an
        // empty id array.
        onAtNoticeEvent(NoticeUtils.filterDataType(event, AT));

        onStatisticNoticeEvent(NoticeUtils.filterDataType(event, STATISTIC));
    }


    private void onProjectNoticeEvent(List<Project> projectList, String noticeAction) {
        if (projectList == null || projectList.size() < 1) {
            return;
        }

        switch (noticeAction) {
            case ACTION_CREATE:
            case ACTION_UPDATE:
                addOrUpdateAll(projectList);
                // Create and update notices scroll the list to the top, but only if a listener was
                // set.
                if (mListener != null) {
                    mListener.onScrollToTop();
                }
                break;
            case ACTION_DELETE:
                removeAll(projectList);
                break;
            default:
                break;
        }
    }

    private void onProjectMemberNoticeEvent(List<Project> projectList, String noticeAction) {
        if (projectList == null || projectList.size() < 1) {
            return;
        }

        switch (noticeAction) {
            case ACTION_CREATE:
            case ACTION_UPDATE:
                addOrUpdateAll(projectList);
                break;
            case ACTION_DELETE:
                // Member removals are worked out against the visible `items`, not the master list,
                // and the resulting projects are re-added.
                List<Project> afterDeleteProjectList = NoticeUtils.onProjectMemberDelete(projectList, items);
                addOrUpdateAll(afterDeleteProjectList);
                break;
            default:
                break;
        }
    }

    private void onContactNoticeEvent(List<ContactEntity> contactList, String noticeAction) {
        if (contactList == null || contactList.size() < 1) {
            return;
        }
        for (ContactEntity contact : contactList) {
            // Contacts with a non-positive id are skipped, and delete actions have no effect here.
            if (contact.getId() <= 0) {
                continue;
            }
            int chatUserId = contact.getUserId();
            String updateIconUrl = contact.getUser().getIconUrl();
            switch (noticeAction) {
                case ACTION_CREATE:
                case ACTION_UPDATE:
                    refreshUserIcon(chatUserId, updateIconUrl);
                    break;
                default:
                    break;
            }

        }
    }

    private void onAtNoticeEvent(List<MessageEntity> atInfoList) {
        int[] projectsIds = new int[atInfoList.size()];
        for (int i = 0; i < atInfoList.size(); i++) {
            projectsIds[i] = atInfoList.get(i).getProjectId();
        }

        // Errors from the project lookup are swallowed.
        Disposable disposable = getProjectsByIdsObservable(projectsIds)
                .subscribe(this::addOrUpdateAll,
                        e -> {});
        disposables.add(disposable);
    }

    private void onStatisticNoticeEvent(List<ProjectNotification> projectNotifications) {
        if (projectNotifications == null || projectNotifications.size() < 1) {
            return;
        }
        List<Project> itemList = new ArrayList<>();
        // The first phase attaches notifications to projects already loaded and removes those
        // notifications from the caller's list through the iterator.
        Iterator<ProjectNotification> i = projectNotifications.iterator();

        while (i.hasNext()) {
            ProjectNotification projectNotification = i.next();
            if (!projectNotification.isRetrievedType()) {
                for (int j = 0; j < allUnhiddenItems.size(); j++) {
                    Project project = allUnhiddenItems.get(j);
                    if (projectNotification.getProjectId() == project.getId()) {
                        project.setNotification(projectNotification);
                        itemList.add(project);
                        i.remove();
                        break;
                    }
                }
            }
        }

        // Whatever is left, meaning retrieved-type notifications or projects not in the master
        // list, goes to the database lookup. For example, notifications for loaded project 1 and
        // unloaded project 9 with 4 unread update project 1 in place and fetch project 9.
        addOrUpdateAll(itemList);

        Disposable disposable = getUnReadProjectsIds(projectNotifications)
                .flatMap(this::getProjectsByIdsObservable)
                .flatMap(unReadProjectList -> {
                    addOrUpdateAll(unReadProjectList);
                    if (mListener != null) {
                        mListener.onScrollToTop();
                    }
                    return Observable.just(unReadProjectList);
                })
                .subscribe(unReadProjectList -> {},
                        e -> LogUtils.e(TAG, e));
        disposables.add(disposable);
    }

}
