/*
 * Supplies the main screen with unread state. One part is a LiveData flag for unread invitations,
 * filled by LoadInvitationUnreadCount from the invitation DAO. The other is a stream of the total
 * unread project notification count. Subscriptions made here are held in a CompositeDisposable,
 * which is cleared when the view model is cleared.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.dao.InvitationDao;
import com.ixravel.m2service.client.dao.ProjectNotificationDao;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MainActivityViewModel extends ViewModel {

    private MutableLiveData<Boolean> hasInvitationUnread;
    private ProjectNotificationDao projectNotificationDao;
    private InvitationDao invitationDao;
    private CompositeDisposable disposable = new CompositeDisposable();

    public MainActivityViewModel() {
        initData();
    }

    private void initData() {
        projectNotificationDao = AppContext.getInstance().getProjectNotificationDao();
        invitationDao = AppContext.getInstance().getInvitationDao();
        hasInvitationUnread = new MutableLiveData<>();
    }

    public void LoadInvitationUnreadCount() {
        Disposable d = invitationDao.getUnreadCountSingle()
                .subscribe(count -> {
                    // A count above zero sets the flag true, and zero or below sets it false. An
                    // error is swallowed, leaving the flag at its last value, or unset if it was
                    // never loaded.
                    if (count > 0) {
                        setInvitationUnread(true);
                    } else {
                        setInvitationUnread(false);
                    }
                }, throwable -> {

                });
        disposable.add(d);
    }

    public void setInvitationUnread(boolean hasUnread) {
        // LiveData.setValue must run on the main thread, so when this is reached from
        // LoadInvitationUnreadCount, the DAO's Single must deliver there.
        hasInvitationUnread.setValue(hasUnread);
    }

    public LiveData<Boolean> getHasInvitationUnread() {
        return hasInvitationUnread;
    }

    public Observable<Integer> refreshUnreadMessageCountObservable() {
        return projectNotificationDao.getTotalUnreadCount();
    }

    public String getFragmentTag(int tabId) {
        // Tags are built from the tab id; for example, tab 3 gives "Fragment_tag3", so each tab
        // maps to one stable tag.
        return "Fragment_tag" + tabId;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposable.clear();
    }
}
