/*
 * Backs the jobsite creation screen. The selectable contacts and adapter listener registration
 * come from the shared ContactRepository, and createJobsite passes the chosen contacts and name
 * straight to JobsiteRepository. It keeps no state of its own.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.repository.ContactRepository;
import com.ixravel.m2service.client.repository.JobsiteRepository;

import io.reactivex.Observable;

import java.util.List;

public class CreateJobsiteViewModel extends ViewModel {
    private ContactRepository contactRepository = AppContext.getInstance().getUserContext().getContactRepository();
    private JobsiteRepository jobsiteRepository = AppContext.getInstance().getUserContext().getJobsiteRepository();

    public Observable<Project> createJobsite(List<ContactEntity> entities, String jobsiteName){
        return jobsiteRepository.createJobsite(entities, jobsiteName);
    }

    public SortedList<ContactEntity> getContacts(){
        return contactRepository.getContacts();
    }

    /**
     * The listener is held by the repository, so it must be removed with unregisterAdapterListener
     * once the adapter is done.
     */
    public void registerAdapterListener(SortedListListenerCallback.Listener listener){
        contactRepository.registerListener(listener);
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener listener){
        contactRepository.unregisterListener(listener);
    }
}
