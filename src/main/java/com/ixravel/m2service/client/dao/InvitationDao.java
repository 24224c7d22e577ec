package com.ixravel.m2service.client.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.m2service.client.entity.InvitationEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
@SuppressWarnings("WeakerAccess")
public abstract class InvitationDao extends BaseDaoImpl<InvitationEntity> {

    /**
     * REPLACE overwrites a stored invitation with the same key. markAsReadInvitation depends on
     * this to save the changed flag.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrUpdate(InvitationEntity invitationEntity);

    @Query("SELECT * FROM Invitation order by invitation_create_date desc")
    public abstract List<InvitationEntity> getInvitationEntitys(boolean isRead);

    /**
     * Counts only rows whose read flag is 0, i.e. unread invitations.
     */
    @Query("SELECT Count(invitation_is_read) FROM Invitation where invitation_is_read = 0")
    public abstract int getUnreadCount();

    public Observable<Boolean> updateInvitation(InvitationEntity entity){
        return createObservable(() -> {
            insertOrUpdate(entity);
            return true;
        });
    }

    /**
     * Changes the passed entities in place. Already-read entries are skipped without a write. Each
     * entity is written by its own call, so a failure partway leaves the earlier ones marked read.
     */
    public void markAsReadInvitation(List<InvitationEntity> entitys){
        for (InvitationEntity entity: entitys) {
            if(!entity.isRead()){
                entity.setRead(true);
                insertOrUpdate(entity);
            }
        }
    }

    public Observable<Boolean> markAsRead(List<InvitationEntity> entitys){
        return createObservable(() -> {
            markAsReadInvitation(entitys);
            return true;
        });
    }

    public Observable<List<InvitationEntity>> getInvitations(@Nullable Boolean isRead) {
        return createObservable(() -> getInvitationEntitys(isRead));
    }

    public Single<Integer> getUnreadCountSingle(){
        return createSingle(this::getUnreadCount);
    }
}
