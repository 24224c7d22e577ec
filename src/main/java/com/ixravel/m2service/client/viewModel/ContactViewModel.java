/*
 * Thin view model for the contact list. The sorted contacts and adapter listener registration are
 * delegated to the user's shared ContactRepository, and the invite link comes from the server. It
 * holds no state of its own. Listeners live on the repository rather than here, and there is no
 * onCleared, so each registration must be undone through unregisterAdapterListener.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.repository.ContactRepository;

import io.reactivex.Observable;

public class ContactViewModel extends ViewModel {
    private ContactRepository contactRepository = AppContext.getInstance().getUserContext().getContactRepository();
    private ProService service = AppContext.getInstance().getProService();

    public void registerAdapterListener(SortedListListenerCallback.Listener listener){
        contactRepository.registerListener(listener);
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener listener){
        contactRepository.unregisterListener(listener);
    }

    public SortedList<ContactEntity> getContacts(){
        return contactRepository.getContacts();
    }

    public Observable<String> getInviteLink(){
        return service.getInviteLink();
    }
}
