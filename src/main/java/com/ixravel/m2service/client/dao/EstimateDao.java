/*
 * Declares Room queries on the Estimate table: lookup by estimate_id, a newest-first list, and
 * deletes by id or of every row. The list is also exposed as an RxJava Observable and Single
 * through createObservable and createSingle inherited from BaseDaoImpl.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.entity.estimate.EstimateEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
@SuppressWarnings("WeakerAccess")
public abstract class EstimateDao extends BaseDaoImpl<EstimateEntity> {

    @Query("SELECT * FROM Estimate WHERE estimate_id =:estimateId")
    public abstract EstimateEntity getEstimates(int estimateId);

    @Query("SELECT * FROM Estimate ORDER BY estimate_id DESC ")
    public abstract List<EstimateEntity> getAll();

    @Query("DELETE FROM Estimate where estimate_id = :estimateId")
    public abstract void delete(int estimateId);

    @Query("DELETE FROM Estimate")
    public abstract void deleteAll();

    public Observable<List<EstimateEntity>> getAllObservable() {
        // getAll is passed as a method reference, so this call does not run the query; it runs
        // only when the helper invokes it.
        return createObservable(this::getAll);
    }

    public Single<List<EstimateEntity>> getAllSingle() {
        return createSingle(this::getAll);
    }
}
