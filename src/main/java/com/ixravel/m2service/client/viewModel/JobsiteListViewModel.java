/*
 * A thin view model over a JobsiteRepository, which owns the sorted project list, its filter and
 * its load, hide, sticky and icon operations. Most methods forward to the repository unchanged.
 * The repository is injected by setJobsiteRepository and must be set before any other method,
 * including onCleared, since every one of them dereferences it. getProjectStatusList is the one
 * method that reshapes data, turning status pairs into display strings.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectStatusPair;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;
import com.ixravel.m2service.client.repository.JobsiteRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class JobsiteListViewModel extends ViewModel {

    private JobsiteRepository mRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SortedList<Project> getItems() {
        return mRepository.getItems();
    }

    public void loadProjects() {
        mRepository.loadProjects();
    }

    public Single<Project> hideProject(Project project) {
        return mRepository.hideProject(project);
    }

    public Observable<List<String>> getProjectStatusList() {
        // Takes each status pair's value in order and appends the localized "all" string last; for
        // example, pairs with values A and B yield [A, B, all].
        return mRepository.getProjectStatusList().map(projectStatusPairs -> {
            List<String> filterList = new ArrayList<>();
            for (ProjectStatusPair statusPair : projectStatusPairs) {
                filterList.add(statusPair.getValue());
            }
            filterList.add(StringUtils.getString(R.string.all));
            return filterList;
        });
    }

    public void setFilterType(String selected) {
        mRepository.setFilterType(selected);
    }

    public String getFilterType() {
        return mRepository.getFilterType();
    }

    public Completable toggleStickyOnTop(Project project) {
        // Requests the opposite of the current state. A project with no status entity, or with any
        // status other than STATUS_STICK_TOP, is to be stuck on top; a stuck project is to be
        // unstuck. ignoreElement keeps only completion or error.
        boolean isStatusNull = project.getStatusEntity() == null;
        boolean shouldOnTop = isStatusNull || project.getStatusEntity().getStatus() != ProjectStatusEntity.STATUS_STICK_TOP;
        return mRepository.toggleStickyOnTop(project, shouldOnTop).ignoreElement();
    }

    public void refreshUserIcon(int userId, String path) {
        mRepository.refreshUserIcon(userId, path);
    }

    public void setJobsiteRepository(JobsiteRepository repository) {
        this.mRepository = repository;
    }

    public void registerAdapterListener(SortedListListenerCallback.Listener listener) {
        mRepository.registerAdapterListener(listener);
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener listener) {
        mRepository.unregisterAdapterListener(listener);
    }

    public void addOrUpdateAll(List<Project> projectList) {
        mRepository.addOrUpdateAll(projectList);
    }

    public void removeAll(List<Project> projectList) {
        mRepository.removeAll(projectList);
    }

    @Override
    protected void onCleared() {
        // The repository's clear runs first, then the local subscriptions are cleared.
        mRepository.clear();
        disposables.clear();
    }
}
