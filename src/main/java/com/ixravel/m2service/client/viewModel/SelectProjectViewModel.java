/*
 * Backs a project picker with a sorted list of projects, filled either from every repository item
 * or from search results for a filter key. The repository is injected through setJobsiteRepository
 * rather than the constructor, so that setter has to run before refreshData. List changes reach
 * adapters through the shared callback's registered listeners, and the pending search subscription
 * is cleared in onCleared.
 */
package com.ixravel.m2service.client.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.utils.SortedListUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectProjectViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CharSequence filterKey = "";
    private SortedList<Project> items;
    private JobsiteRepository jobsiteRepository;
    /**
     * Initialised at its declaration so that it already exists when the constructor hands it to
     * the SortedList.
     */
    private SortedListListenerCallback<Project> callback = new JobsiteListListenerCallback();

    public SelectProjectViewModel(){
        items = new SortedList<>(Project.class, callback);
    }

    public SortedList<Project> getItems(){
        return items;
    }

    /**
     * With an empty key, all items load synchronously. Otherwise the search runs asynchronously
     * with errors ignored, and its subscription is kept until onCleared.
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

    /**
     * Clears, then adds through SortedListUtil.addAll (a null list adds nothing), so every call
     * rebuilds the list from scratch.
     */
    public void addAll(List<Project> items) {
        if(this.items == null){
            return;
        }
        this.items.clear();
        SortedListUtil.addAll(items, this.items);
    }

    /**
     * Only stores the key; the list changes on the next refreshData.
     */
    public void setFilterKey(CharSequence cs) {
        filterKey = cs;
    }

    public void setJobsiteRepository(JobsiteRepository jobsiteRepository) {
        this.jobsiteRepository = jobsiteRepository;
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
    }



}
