/*
 * Room DAO for the contacts table, where each row has a local id and a userId. Rows with an id
 * above 0 count as friends: getFriends selects only those and deleteContact sets id to 0 instead
 * of removing the row. save and update look a contact up by userId and reuse its id, so the
 * REPLACE insert overwrites that row. The Rx wrappers run these calls off the main thread.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.entity.ContactEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class ContactDao extends BaseDaoImpl<ContactEntity> {

    @Transaction
    public void save(ContactEntity contact) {
        // Copying the stored id onto the incoming contact makes the REPLACE insert hit the same
        // row rather than adding another; @Transaction keeps the lookup and the write together.
        ContactEntity existedContact = this.getContact(contact.getUserId());
        if (existedContact != null && existedContact.getId() > 0) {
            contact.setId(existedContact.getId());
        }
        this.insertOrUpdate(contact);
    }

    /**
     * Changes only contacts already stored with a positive id; a user with no such row is ignored.
     */
    @Transaction
    public void update(User user) {
        ContactEntity existedContact = this.getContact(user.getId());

        if (existedContact != null && existedContact.getId() > 0) {
            existedContact.setUser(user);
            this.insertOrUpdate(existedContact);
        }
    }

    @Query("select * from contacts order by id desc")
    public abstract List<ContactEntity> getAll();

    /**
     * Room re-emits this list whenever the contacts table changes.
     */
    @Transaction
    @Query("select * from contacts  where userId IN (:userIds)")
    public abstract Observable<List<ContactEntity>> getContacts(List<Integer> userIds);

    /**
     * Returns null when no row has this userId.
     */
    @Transaction
    @Query("select * from contacts  where userId = :userId limit 1")
    public abstract ContactEntity getContact(int userId);

    @Transaction
    @Query("select * from contacts where id > 0 order by id desc")
    public abstract List<ContactEntity> getFriends();

    // an id of 0 marks the contact as no longer being a friend
    public void deleteContact( ContactEntity entity) {
        entity.setId(0);
        this.insertOrUpdate(entity);
    }

    public Completable deleteContactCompletable(final ContactEntity entity) {
        return createCompletable(() -> deleteContact(entity));
    }

    public Observable<List<ContactEntity>> getContactsObservable() {
        return createObservable(this::getFriends);
    }

    /**
     * The argument goes to getContact, so it is a userId, not a row id; no match ends the stream
     * with an error because the result is null.
     */
    public Observable<ContactEntity> getContactByIdObservable(int id) {
        return createObservable(() -> getContact(id));
    }

    public Single<List<ContactEntity>> getMyContacts() {
        return createSingle(this::getFriends);
    }

    /**
     * Runs save, so the stored row id is kept instead of a new row being created.
     */
    public Completable updateContactCompletable(final ContactEntity entity){
        return createCompletable(() -> this.save(entity));
    }

    /**
     * Having no parameters, a bare deleteAll() call binds here and clears the whole table, unlike
     * the inherited entity overloads.
     */
    @Query("DELETE FROM contacts")
    public abstract void deleteAll();

}
