/*
 * Room data access for the TaxRate table: a name-ordered read of every rate, a lookup by uid, a
 * delete of all rows, and an Observable form of the full list.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Class <code>TaxRateDao</code> is the data access object for tax rates stored in the database.
 */
@Dao
public abstract class TaxRateDao extends BaseDaoImpl<TaxRateEntity> {

    @Query("SELECT * FROM TaxRate ORDER BY name ASC")
    public abstract List<TaxRateEntity> getAll();

    @Query("DELETE FROM TaxRate")
    public abstract void deleteAll();

    @Query("SELECT * FROM TaxRate WHERE uid = :uid")
    public abstract TaxRateEntity getTaxRate(int uid);

    public Observable<List<TaxRateEntity>> getAllTaxObservable() {
        // Passes getAll as a method reference, so the emitted list keeps its name order.
        return createObservable(this::getAll);
    }

}
