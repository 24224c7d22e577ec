/*
 * Holds one project for an information screen and exposes its status and address as LiveData that
 * the constructor, setProject, setProjectStatus and setProjectEntity keep in step. The Rx methods
 * send each change to the server through ProService first, and only then write it to the local
 * database or the in-memory project. getProjectStatusList caches the status strings that
 * setProjectStatus and getIndexFromStatusArray index into, so it has to emit before either of them
 * is used. The nested factory builds the view model from a project and a fallback address.
 */
package com.ixravel.m2service.client.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.ProjectSettingsEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.utils.GsonHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ProjectInformationViewModel extends ViewModel {

    private Project project;
    private String defaultAddress;
    private JobsiteRepository mRepository;
    private ProService proService;
    private ServicexDatabase servicexDatabase;

    private String[] projectStatusArray;
    private MutableLiveData<String> projectStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<String> projectAddressLiveData = new MutableLiveData<>();

    /**
     * Collaborators come from the AppContext singleton. Both LiveData fields are seeded with
     * setValue, which LiveData allows only on the main thread, so the view model has to be created
     * there.
     */
    public ProjectInformationViewModel(Project project, String defaultAddress){
        mRepository =  AppContext.getInstance().getUserContext().getJobsiteRepository();
        proService = AppContext.getInstance().getProService();
        servicexDatabase = AppContext.getInstance().getServicexDatabase();
        this.project = project;
        this.defaultAddress = defaultAddress;
        projectStatusLiveData.setValue(getProjectStatus());
        projectAddressLiveData.setValue(getProjectAddress());
    }



    /**
     * Maps each pair to its value, keeping the repository's order, and overwrites the cached array
     * on every emission. Positions given to setProjectStatus therefore refer to the list emitted
     * last. For example, values ["New", "Done"] make position 1 mean "Done".
     */
    public Observable<String[]> getProjectStatusList(){
        return mRepository.getProjectStatusList().map(projectStatusPairs -> {
            String[] items = new String[projectStatusPairs.size()];
            for (int i = 0; i < projectStatusPairs.size(); i++) {
                items[i] = projectStatusPairs.get(i).getValue();
            }
            projectStatusArray = items;
            return items;
        });
    }

    public Observable<List<ProjectMember>> getProjectMembers(){
        return servicexDatabase.projectMemberDao().getMembersObservable(project.getId(), false);
    }

    /**
     * The local save runs only after the server call emits, and what is then emitted is the same
     * in-memory project object rather than anything parsed from the server reply.
     */
    public Observable<Project> updateProject() {
        return proService.updateProject(project.getEntity())
                .flatMap(projectMessage -> servicexDatabase.saveProjectCompletable(project)
                        .andThen(Observable.just(project)));
    }

    /**
     * Fails at once when the current user has no member entry. Otherwise the contact is serialized
     * with the app Gson and sent along with the ids. The database row is deleted after the server
     * replies, and the in-memory member is removed only once both steps complete, so an error at
     * either step leaves project.getMembers() unchanged.
     */
    public Completable quitGroup(){
        ProjectMember member = getMyMember();
        if(member == null){
            return Completable.error(new Throwable("member is null"));
        }
        ContactEntity entity = member.getContact();
        Gson gson = GsonHelper.getAppGson();
        String json = gson.toJson(entity);
        return proService
                .deleteProjectMember(project.getId(), entity.getUser().getCorpId(), entity.getUserId(), json)
                .flatMapCompletable(messageEntity -> servicexDatabase.projectMemberDao().deleteCompletable(member))
                .doOnComplete(() -> {
                    project.getMembers().remove(member);
                });
    }


    public void setProject(Project project){
        this.project = project;
        projectStatusLiveData.setValue(getProjectStatus());
        projectAddressLiveData.setValue(getProjectAddress());
    }

    /**
     * Requires getProjectStatusList to have emitted and position to lie within that array. The
     * status is changed only on the local entity; it reaches the server on the next updateProject.
     */
    public void setProjectStatus(int position){
        String item = projectStatusArray[position];
        project.getEntity().setStatus(item);
        projectStatusLiveData.setValue(item);
    }

    /**
     * Only the address LiveData is refreshed here, so the status LiveData keeps its old value even
     * if the new entity carries a different status.
     */
    public void setProjectEntity(ProjectEntity entity){
        project.setEntity(entity);
        projectAddressLiveData.setValue(getProjectAddress());
    }

    public Completable updateMuteNotification(boolean isMute){
        ProjectSettingsEntity entity = new ProjectSettingsEntity(project.getId(), isMute);
        return proService.setNoDisturb(project.getId(), isMute)
                .andThen(servicexDatabase.projectSettingsDao().insertOrUpdateCompletable(entity))
                .doOnComplete(() -> project.setSettings(entity));
    }

    public Single<Project> toggleStickyOnTop(boolean onTop){
        return mRepository.toggleStickyOnTop(project, onTop);
    }

    /**
     * Compares the displayed status, including the "New" fallback, with the cached array. It
     * returns -1 when the array has not been loaded or nothing matches. For example, an empty
     * status becomes "New", which gives 0 if the array starts with "New".
     */
    public int getIndexFromStatusArray(){
        if(projectStatusArray == null){
            return -1;
        }
        String status = getProjectStatus();
        for(int i = 0; i < projectStatusArray.length; i++){
            if(status.equals(projectStatusArray[i])){
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear scan that matches each member's userId against the logged-in user's id. The first
     * match wins, and the result is null when the user is not a member.
     */
    private ProjectMember getMyMember(){
        int myId = AppContext.getInstance().getUser().getId();
        ProjectMember member = null;
        for(ProjectMember entity: project.getMembers()){
            if(entity.getUserId() == myId){
                member = entity;
                break;
            }
        }
        return member;
    }


    /**
     * Falls back to the default address passed to the constructor when the entity has no address
     * or the address reports itself as empty.
     */
    private String getProjectAddress(){
        Address address = project.getEntity().getAddress();
        if(isAddressNull(address)){
            return defaultAddress;
        } else {
            return address.getFullAddress();
        }
    }

    private boolean isAddressNull(Address address) {
        if (address == null) {
            return true;
        } else {
            return address.isAddressNull();
        }
    }

    /**
     * A null or empty status is shown as "New", but the entity itself is not modified.
     */
    private String getProjectStatus(){
        if(TextUtils.isEmpty(project.getEntity().getStatus())){
            return "New";
        } else {
            return project.getEntity().getStatus();
        }
    }


    public Project getProject(){
        return project;
    }



    public MutableLiveData<String> getProjectStatusLiveData() {
        return projectStatusLiveData;
    }

    public MutableLiveData<String> getProjectAddressLiveData() {
        return projectAddressLiveData;
    }


    public static class ProjectInformationViewModelFactory extends ViewModelProvider.NewInstanceFactory{

        private Project project;
        private String defaultAddress;


        public ProjectInformationViewModelFactory(Project project, String defaultAddress){
            this.project = project;
            this.defaultAddress = defaultAddress;
        }


        /**
         * modelClass is ignored, and a ProjectInformationViewModel is built and cast to T whatever
         * class is requested.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ProjectInformationViewModel(project, defaultAddress);
        }
    }


}
