/*
 * Backs the screen for adding contacts to a project. It exposes the contact stream from the
 * contact DAO and holds a SortedList ordered by contact name. It also sends the chosen contacts to
 * the server as new project members. addMember serialises the selection into an event-log JSON
 * string, posts it along with each contact's user, then writes the returned members to the local
 * database before emitting them.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.ProjectAddMembers;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.content.AddMemberMessageContent;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.GsonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.LinkedList;
import java.util.List;

public class AddMemberViewModel extends ViewModel {
    private ProService mProService = AppContext.getInstance().getProService();
    private ServicexDatabase mDatabase = AppContext.getInstance().getServicexDatabase();

    /**
     * Items are matched by userId. Contents are never reported equal, so re-adding a contact with
     * the same user always counts as a change.
     */
    private SortedListListenerCallback callback = new SortedListListenerCallback<ContactEntity>() {
        @Override
        public int compare(ContactEntity o1, ContactEntity o2) {
            return ContactEntity.compareContactName(o1, o2);
        }

        @Override
        public boolean areItemsTheSame(ContactEntity item1, ContactEntity item2) {
            return item1.getUserId() == item2.getUserId();
        }

        @Override
        public boolean areContentsTheSame(ContactEntity oldItem, ContactEntity newItem) {
            return false;
        }
    };
    /**
     * The list keeps the callback instance it was built with. setCallback replaces only the field
     * and doesn't rewire this list.
     */
    private SortedList<ContactEntity> items = new SortedList<>(ContactEntity.class, callback);

    public Observable<List<ContactEntity>> loadContacts(){
        return AppContext.getInstance().getContactDao().getContactsObservable();
    }

    public Observable<List<ProjectMember>> addMember(List<ContactEntity> selectItems, int projectId){
        // The whole selection is turned into JSON and sent as the event log, next to the plain
        // member list.
        AddMemberMessageContent content = new AddMemberMessageContent(selectItems);
        String msg = GsonHelper.toJson(content);
        ProjectAddMembers projectAddMembers = new ProjectAddMembers();
        projectAddMembers.setProjectId(projectId);
        projectAddMembers.setEventLog(msg);

        // Members keep the order of selectItems, one user per selected contact.
        List<User> members = new LinkedList<>();
        for(ContactEntity entity : selectItems){
            members.add(entity.getUser());
        }
        projectAddMembers.setMembers(members);
        //向服务器添加project成员，将结果保存到数据库
        return mProService.addMembersToProject(projectAddMembers)
                .filter(new Predicate<List<ProjectMember>>() {
                    @Override
                    public boolean test(List<ProjectMember> projectMembers) throws Exception {
                        // A null or empty reply is dropped, so the stream completes without
                        // emitting and nothing is written to the database.
                        return projectMembers != null && projectMembers.size() > 0;
                    }
                })
                .flatMap(new Function<List<ProjectMember>, ObservableSource<List<ProjectMember>>>() {
                    @Override
                    public ObservableSource<List<ProjectMember>> apply(List<ProjectMember> projectMembers) throws Exception {
                        // The members are emitted only after the database save completes. If the
                        // save fails, the error goes downstream instead of the list.
                        return mDatabase.saveProjectMembersCompletable(projectMembers)
                                .andThen(Observable.just(projectMembers));
                    }
                });
    }

    public SortedList<ContactEntity> getItems() {
        return items;
    }

    public void setItems(SortedList<ContactEntity> items) {
        this.items = items;
    }

    public SortedListListenerCallback getCallback() {
        return callback;
    }

    public void setCallback(SortedListListenerCallback callback) {
        this.callback = callback;
    }
}
