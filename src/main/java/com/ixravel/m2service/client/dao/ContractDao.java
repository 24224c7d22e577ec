/*
 * Room DAO for stored contracts with synchronous queries and Rx wrappers that run them on the IO
 * scheduler.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixravel.m2service.client.entity.estimate.ContractEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class ContractDao extends BaseDaoImpl<ContractEntity> {
    /**
     * Only rows with selected = 1 are returned, newest createdAt first, so unselected contracts
     * never appear in getContracts.
     */
    @Query("select * from contracts where selected = 1 ORDER BY createdAt DESC")
    public abstract List<ContractEntity> getAll();

    @Query("select * from contracts where id = :id limit 1")
    public abstract ContractEntity getContract(int id);

    @Query("DELETE FROM contracts")
    public abstract void deleteAll();

    public Single<List<ContractEntity>> getContracts(){
        return createSingle(this::getAll);
    }

    /**
     * getContract returns null when the id is absent, which the Observable reports as an error
     * rather than an empty result.
     */
    public Observable<ContractEntity> getContractByIdObservable(int id) {
        return createObservable(() -> getContract(id));
    }
}
