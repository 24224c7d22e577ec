/*
 * Declares Room queries on the estimate_item table: a newest-first list, a LIKE search on
 * estimate_item_name, lookup by id and delete-all. The list and the search are also offered as
 * RxJava Singles through createSingle from BaseDaoImpl.
 */
package com.ixravel.m2service.client.dao;

import android.annotation.SuppressLint;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
@SuppressWarnings("WeakerAccess")
public abstract class EstimateItemDao extends BaseDaoImpl<EstimateItemEntity> {
    @Query("SELECT * FROM estimate_item ORDER BY estimate_item_id DESC")
    public abstract List<EstimateItemEntity> getAll();

    @Query("SELECT * FROM estimate_item WHERE estimate_item_name LIKE :estimate_item_name")
    public abstract List<EstimateItemEntity> searchByNameEstimateItems(String estimate_item_name);

    @Query("SELECT * FROM estimate_item WHERE estimate_item_id =:estimate_item_id")
    public abstract EstimateItemEntity getEstimateItem(String estimate_item_id);

    @Query("DELETE FROM estimate_item")
    public abstract void deleteAll();

    public Single<List<EstimateItemEntity>> getEstimateItemsSingle() {
        return createSingle(this::getAll);
    }

    @SuppressLint("CheckResult")
    public Single<List<EstimateItemEntity>> searchByNameItemsSingle(String estimateName) {
        // The text is wrapped in % for a substring match, so "tour" becomes "%tour%". A % or _ in
        // the input also acts as a wildcard, and a null argument becomes the literal "%null%".
        return createSingle(()->searchByNameEstimateItems("%"+estimateName+"%"));
    }
}
