/*
 * Keeps a name-sorted in-memory list of contacts in step with the local DAO, the ProService API
 * and incoming notices. The constructor creates the list and starts loadContacts, and both DAO
 * results and notice batches are merged in through the SortedListUtil helpers. Deletes and
 * user-info refreshes go to the server first, then to the DAO, and change the list last. clear
 * disposes only the load subscription.
 */
package com.ixravel.m2service.client.repository;

import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.dao.ContactDao;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.utils.NoticeUtils;
import com.ixravel.m2service.client.utils.SortedListUtil;
import com.ixravel.m2service.client.viewModel.SortedListListenerCallback;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 연락처정보 저장소
 */
public class ContactRepository implements NoticeCoordinator.INoticeListener {

    /**
     * 로컬 저장용 DB
     */
    private ContactDao contactDao;

    /**
     * 네트워크 통신용
     */
    private ProService proService;

    /**
     * 배열 리스너
     */
    private SortedListListenerCallback<ContactEntity> callback;

    /**
     * 정렬된 배열기
     */
    private SortedList<ContactEntity> contacts;


    private final CompositeDisposable disposables = new CompositeDisposable();

    public ContactRepository(ContactDao contactDao,
                             ProService proService) {
        this.contactDao = contactDao;
        this.proService = proService;

        // The callback orders entries by contact name and treats two entries as the same item when
        // their user ids match. It reports contents as never equal, so SortedList never treats a
        // replaced entry as unchanged.
        this.callback = new SortedListListenerCallback<ContactEntity>() {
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
        contacts = new SortedList<>(ContactEntity.class, callback);
        // Loading starts here, so the list begins filling from the DAO as soon as the repository
        // is built.
        loadContacts();
    }

    private void addOrUpdate(ContactEntity entity) {
        SortedListUtil.addOrUpdate(entity, contacts, callback);
    }

    private void addOrUpdateAll(List<ContactEntity> list) {
        SortedListUtil.addOrUpdateAll(list, contacts, callback);
    }

    private void deleteAll(List<ContactEntity> list) {
        SortedListUtil.remove(list, contacts);
    }

    @Override
    public void onNoticeRequested(List<Notice> notices) {
        // Keeps only notices of the "Contact" type, grouped under "Create", "Update" and "Delete".
        // Creates and updates both go through add-or-update, and deletions are applied last.
        final HashMap data = NoticeUtils.filterData(notices, "Contact");
        addOrUpdateAll((List) data.get("Create"));
        addOrUpdateAll((List) data.get("Update"));
        deleteAll((List) data.get("Delete"));
    }

    public void loadContacts() {
        Disposable disposable = contactDao.getMyContacts()
                .subscribe(this::addOrUpdateAll, e -> {
                });
        disposables.add(disposable);
    }

    public Completable deleteContact(int contactId) {
        // The entity is looked up in the in-memory list before any network call, because the DAO
        // delete and the final list removal both need the object rather than the id.
        final ContactEntity entity = getItemFromContactId(contactId);
        // If the server delete fails, andThen never subscribes the DAO delete and doOnComplete
        // never runs, so the database row and the list entry both stay.
        return proService.deleteContact(contactId)
                .andThen(contactDao.deleteContactCompletable(entity))
                .doOnComplete(() -> contacts.remove(entity));
    }

    /**
     * 현재 로컬 DB에 저장된 Contact정보
     */
    public Observable<ContactEntity> findContact(final int userId) {
        // Memory comes first: a contact already in the sorted list is emitted at once on the main
        // thread. Otherwise the lookup falls through to the DAO by user id.
        ContactEntity result = getContactByUserId(userId);
        if (result != null) {
            return Observable.just(result)
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return contactDao.getContactByIdObservable(userId);
    }

    /**
     * 현재 로컬 DB에 저장된 Contacts정보
     */
    public Observable<List<ContactEntity>> findContacts(final List<Integer> userIds) {
        return contactDao.getContacts(userIds);
    }

    /**
     * 유저정보 가져오기
     */
    public Observable<ContactEntity> requestUserInfo(ContactEntity contactEntity) {
        // The user id and the corp id of the contact's embedded user select the detail record. The
        // refreshed user is saved to AppContext when it is the signed-in user, then attached to
        // the entity.
        return proService.getUserDetailInfo(contactEntity.getUserId(), contactEntity.getUser().getCorpId())
                // 저장
                .flatMap(user -> {
                    saveMyUser(user);
                    contactEntity.setUser(user);
                    // Only entities with a positive id are merged into the list, but the DAO
                    // update below runs for every entity.
                    if (contactEntity.getId() > 0) {
                        addOrUpdate(contactEntity);
                    }
                    return Observable.just(contactEntity);
                })
                // 로컬 DB 저장
                .flatMap(contact -> contactDao.updateContactCompletable(contact)
                        .andThen(Observable.just(contact))
                );
    }

    /**
     * 내 User정보라면 update한다
     */
    private void saveMyUser(User user) {
        // Compares by id with the user held in AppContext, so only the signed-in user's own
        // profile overwrites the saved one.
        if (user.getId() == AppContext.getInstance().getUser().getId()) {
            AppContext.getInstance().saveUser(user);
        }
    }

    public ContactEntity getContactByUserId(int userId) {
        // Linear scan that returns the first entry with this user id, or null when none matches.
        // For example, with contacts for users 3 and 7, userId 7 returns the second entry and 5
        // returns null.
        for (int i = 0; i < contacts.size(); i++) {
            final ContactEntity contact = contacts.get(i);
            if (contact.getUserId() == userId) {
                return contact;
            }
        }
        return null;
    }

    private ContactEntity getItemFromContactId(int contactId) {
        for (int i = 0; i < contacts.size(); i++) {
            final ContactEntity contact = contacts.get(i);
            if (contact.getId() == contactId) {
                return contact;
            }
        }
        return null;
    }

    public void registerListener(SortedListListenerCallback.Listener listener) {
        callback.registerListener(listener);
    }

    public void unregisterListener(SortedListListenerCallback.Listener listener) {
        callback.unregisterListener(listener);
    }

    public void clear() {
        disposables.clear();
    }

    public SortedList<ContactEntity> getContacts() {
        return contacts;
    }
}
