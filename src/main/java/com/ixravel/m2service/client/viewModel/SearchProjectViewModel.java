/*
 * Keeps a sorted, title-filtered list of projects for a search screen and merges live notice
 * batches into it. refreshData replaces the list with every repository item, or with search
 * results when a filter key is set. As a NoticeCoordinator.INoticeListener, onNoticeRequested
 * splits each batch by kind and action and passes it to handlers. These add, update or remove
 * projects through SortedListUtil, using the shared callback so registered adapter listeners hear
 * every change, and ask the Listener to scroll to the top after inserts. Subscriptions are
 * collected and cleared in onCleared, which also unregisters from the coordinator.
 */
package com.ixravel.m2service.client.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.utils.NoticeUtils;
import com.ixravel.m2service.client.utils.SortedListUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchProjectViewModel extends ViewModel implements NoticeCoordinator.INoticeListener {

    /**
     * Collects the subscriptions made by refreshData and the notice handlers so onCleared can drop
     * them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * An empty key means no filtering. setFilterKey only stores the key; it takes effect on the
     * next refreshData and on each later notice.
     */
    private CharSequence filterKey = "";
    private SortedList<Project> items;
    private Listener listener;
    private JobsiteRepository jobsiteRepository;
    private NoticeCoordinator noticeCoordinator;
    /**
     * The SortedList and the SortedListUtil update calls share this one instance, so every insert,
     * change or removal reaches the registered adapter listeners.
     */
    private SortedListListenerCallback<Project> callback;

    public SearchProjectViewModel(JobsiteRepository jobsite, NoticeCoordinator noticeCoordinator, Listener listener){
        jobsiteRepository = jobsite;
        this.noticeCoordinator = noticeCoordinator;
        this.listener = listener;
        // The callback is created before the SortedList because the list uses it for ordering and
        // notifications from the start.
        callback = new JobsiteListListenerCallback();
        items = new SortedList<>(Project.class, callback);
    }

    public SortedList<Project> getItems(){
        return items;
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    /**
     * With no key, all items are loaded synchronously. Otherwise the search runs asynchronously,
     * errors are ignored, and the current contents stay in place until results arrive.
     */
    public void refreshData(){
        if(TextUtils.isEmpty(filterKey.toString())){
            addAll(jobsiteRepository.getListItems());
        } else {
            Disposable disposable = jobsiteRepository
                    .searchProjectSingle(filterKey.toString())
                    .subscribe(this::addAll, throwable -> {
                    });
            disposables.add(disposable);
        }
    }

    public Observable<List<Project>> getProjectsByIdsObservable(int[] searchIds){
        return jobsiteRepository.getProjectsByIdsObservable(searchIds);
    }

    public Observable<int[]> getNotificationProjectsIds(List<ProjectNotification> notifications){
        return jobsiteRepository.getNotificationProjectsIds(notifications);
    }

    /**
     * For each project, only the first member whose chat user id matches gets the new icon, and
     * the project is collected once. For example, two projects each holding that user give two
     * entries. updateAll then signals them through the callback so their rows can rebind.
     */
    public void refreshUserIcon(int chatUserId, String iconUrl) {
        List<Project> projects = new LinkedList<>();
        for (int i = 0; i < items.size(); i++) {
            Project project = items.get(i);
            List<ProjectMember> members = project.getMembers();
            if(members == null || members.size() == 0){
                continue;
            }
            for(ProjectMember member: members){
                if(member.getChatUserId() == chatUserId){
                    member.getContact().getUser().setIconUrl(iconUrl);
                    projects.add(project);
                    break;
                }
            }
        }
        SortedListUtil.updateAll(projects, items, callback);
    }


    /**
     * The parameter shadows the field: this.items is the SortedList, which is cleared first, so
     * each call replaces the contents instead of merging.
     */
    public void addAll(List<Project> items) {
        if(this.items == null){
            return;
        }
        this.items.clear();
        SortedListUtil.addAll(items, this.items);
    }

    /**
     * Case-insensitive substring test on the title. An empty filter accepts every project, even
     * one without a title, while an untitled project never matches a non-empty filter. For
     * example, filter "ab" matches "Lab Site".
     */
    private boolean matchFilter(Project item, CharSequence filter) {
        ProjectEntity entity = item.getEntity();
        if (TextUtils.isEmpty(filter)) {
            return true;
        }
        String title = entity.getTitle();
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return title.toUpperCase().contains(filter.toString().toUpperCase());
    }

    /**
     * Null or empty lists are ignored. Create and Update merge only projects that pass the current
     * filter and scroll to the top only if at least one matched. Delete removes the given projects
     * whatever the filter is, and any other type does nothing.
     */
    public void onProjectNoticeEvent(List<Project> jobsites, String type) {
        if(jobsites == null || jobsites.size() < 1){
            return;
        }
        switch (type) {
            case "Create":
            case "Update":
                List<Project> matched = new LinkedList<>();
                for(Project jobsite: jobsites) {
                    if (matchFilter(jobsite, filterKey)) {
                        matched.add(jobsite);
                    }
                }
                if(matched.size() > 0){
                    addOrUpdateAll(matched);
                    scrollToTop();
                }
                break;
            case "Delete":
                SortedListUtil.remove(jobsites, items);
                break;
        }
    }

    /**
     * For Delete, NoticeUtils works out from the current items which projects must be refreshed,
     * and those are then filtered and merged like Create and Update.
     */
    private void onProjectMemberNoticeEvent(List<Project> jobsites, String type) {
        if(jobsites == null || jobsites.size() < 1){
            return;
        }
        switch (type) {
            case "Create":
            case "Update":
                onProjectNoticeMember(jobsites);
                break;
            case "Delete":
                List<Project> toUpdate = NoticeUtils.onProjectMemberDelete(jobsites, items);
                onProjectNoticeMember(toUpdate);
                break;
        }
    }

    private void onProjectNoticeMember(List<Project> projects) {
        if(projects == null || projects.size() < 1){
            return;
        }
        addOrUpdateAll(filterProject(projects));
    }

    private List<Project> filterProject(List<Project> projects){
        List<Project> filtered = new LinkedList<>();
        for(Project project: projects){
            if (matchFilter(project, filterKey)) {
                filtered.add(project);
            }
        }
        return filtered;
    }

    private void scrollToTop(){
        if(listener != null){
            listener.onScrollToTop();
        }
    }

    /**
     * Contacts whose id is zero or negative are skipped. The switch checks the same type for every
     * contact, so the whole list is ignored for types other than Create and Update.
     */
    private void onContactNoticeEvent(List<ContactEntity> contacts, String type) {
        if(contacts == null || contacts.size() < 1){
            return;
        }
        for(ContactEntity contact: contacts) {
            if(contact.getId() <= 0){
                continue;
            }
            int userId = contact.getUserId();
            String iconUrl = contact.getUser().getIconUrl();
            switch (type) {
                case "Create":
                case "Update":
                    refreshUserIcon(userId, iconUrl);
                    break;
            }
        }
    }

    /**
     * Builds one project id per message, in order and with duplicates kept. An empty list sends an
     * empty id array. Each emission merges the matching projects and scrolls to the top, and
     * errors are ignored.
     */
    public void onAtNoticeEvent(List<MessageEntity> entities){
        int[] projectIds = new int[entities.size()];
        for(int i = 0; i < entities.size(); i++){
            projectIds[i] = entities.get(i).getProjectId();
        }
        Disposable disposable = getProjectsByIdsObservable(projectIds)
                .subscribe(projects -> {
                    addOrUpdateAll(filterProject(projects));
                    scrollToTop();
                }, throwable -> {});
        disposables.add(disposable);
    }


    /**
     * Resolves notifications to project ids and then to projects. The merge happens as a side
     * effect inside flatMap, so the final subscriber only keeps the chain alive and ignores
     * errors.
     */
    private void onStatisticNoticeEvent(List<ProjectNotification> notifications){
        if(notifications == null || notifications.size() < 1){
            return;
        }
        Disposable disposable = getNotificationProjectsIds(notifications)
                .flatMap(this::getProjectsByIdsObservable)
                .flatMap(projects -> {
                    addOrUpdateAll(filterProject(projects));
                    scrollToTop();
                    return Observable.just(projects);
                })
                .subscribe(projects -> {}, throwable -> {});
        disposables.add(disposable);
    }


    /**
     * Passes the shared callback so that updates to existing items, as well as inserts, reach the
     * adapter listeners.
     */
    private void addOrUpdateAll(List<Project> newItems){
        SortedListUtil.addOrUpdateAll(newItems, getItems(), callback);
    }

    public void setFilterKey(CharSequence cs) {
        filterKey = cs;
    }

    public void registerAdapterListener(SortedListListenerCallback.Listener listener){
        callback.registerListener(listener);
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener listener){
        callback.unregisterListener(listener);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        if(noticeCoordinator != null){
            noticeCoordinator.unregisterListener(this);
        }
    }

    /**
     * Runs in a fixed order: project Create, Update and Delete, then contacts, project members,
     * "At" messages and "Statistic" notifications. The project, contact and member handlers return
     * early on a null list, so a batch without those keys leaves the list untouched.
     */
    @Override
    public void onNoticeRequested(List<Notice> notices) {
        if(notices == null || notices.size() < 1){
            return;
        }
        HashMap<String, List<Project>> projects = NoticeUtils.filterData(notices, "Project");
        onProjectNoticeEvent(projects.get("Create"), "Create");
        onProjectNoticeEvent(projects.get("Update"), "Update");
        onProjectNoticeEvent(projects.get("Delete"), "Delete");
        HashMap<String, List<ContactEntity>> contacts = NoticeUtils.filterData(notices, "Contact");
        onContactNoticeEvent(contacts.get("Create"), "Create");
        onContactNoticeEvent(contacts.get("Update"), "Update");
        HashMap<String, List<Project>> projectMembers = NoticeUtils.filterData(notices, "ProjectMember");
        onProjectMemberNoticeEvent(projectMembers.get("Create"), "Create");
        onProjectMemberNoticeEvent(projectMembers.get("Update"), "Update");
        onProjectMemberNoticeEvent(projectMembers.get("Delete"), "Delete");
        List<MessageEntity> atNotices = NoticeUtils.filterDataType(notices, "At");
        onAtNoticeEvent(atNotices);
        List<ProjectNotification> projectNotifications = NoticeUtils.filterDataType(notices, "Statistic");
        onStatisticNoticeEvent(projectNotifications);
    }



    /**
     * Called after merges that may have put items at the top of the list.
     */
    public interface Listener{
        void onScrollToTop();
    }



    /**
     * Builder-style factory. Any setter left uncalled passes null: a null coordinator or listener
     * is checked before use, but refreshData calls the repository directly.
     */
    public static class SearchProjectViewModelFactory extends ViewModelProvider.NewInstanceFactory{

        private JobsiteRepository jobsiteRepository;
        private NoticeCoordinator noticeCoordinator;
        private Listener listener;

        public SearchProjectViewModelFactory jobsiteRepository(JobsiteRepository jobsite){
            jobsiteRepository = jobsite;
            return this;
        }

        public SearchProjectViewModelFactory noticeCoordinator(NoticeCoordinator coordinator){
            noticeCoordinator = coordinator;
            return this;
        }

        public SearchProjectViewModelFactory listener(Listener listener){
            this.listener = listener;
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SearchProjectViewModel(jobsiteRepository, noticeCoordinator, listener);
        }
    }


}
