/*
 * Manages estimate line items and tax rates. Item reads and name searches come from the local DAO,
 * while delete, create and update go to ProService first and reach the DAO only after the server
 * responds. Tax rates can be read either from the DAO or fresh from the network, with nothing here
 * copying one into the other.
 */
package com.ixravel.m2service.client.repository;

import com.ixravel.m2service.client.dao.EstimateItemDao;
import com.ixravel.m2service.client.dao.TaxRateDao;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.network.ProService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class EstimateItemRepository {

    /**
     * DB
     */
    private EstimateItemDao estimateItemDao;
    private TaxRateDao taxRateDao;

    /**
     * 네트워크 통신
     */
    private ProService proService;

    public EstimateItemRepository(EstimateItemDao estimateItemDao,
                                  TaxRateDao taxRateDao,
                                  ProService proService) {
        this.estimateItemDao = estimateItemDao;
        this.taxRateDao = taxRateDao;
        this.proService = proService;
    }

    public Single<List<EstimateItemEntity>> loadEstimateItem() {
        return estimateItemDao.getEstimateItemsSingle();
    }

    public Single<List<EstimateItemEntity>> searchByNameItemsSingle(String name) {
        return estimateItemDao.searchByNameItemsSingle(name);
    }

    public Observable<EstimateItemEntity> deleteEstimate(EstimateItemEntity estimateItemEntity) {
        // The server delete is addressed by the item's estimate id; the same entity is then
        // removed locally and emitted back.
        return proService.deleteEstimateItem(estimateItemEntity.getEstimateId())
                .flatMap(response -> estimateItemDao.deleteCompletable(estimateItemEntity)
                        .andThen(Observable.just(estimateItemEntity)));
    }

    public Observable<EstimateItemEntity> createEstimate(EstimateItemEntity estimateItemEntity) {
        // Create saves and emits the item the server returns, whereas update saves and emits the
        // caller's entity and ignores the response.
        return proService.createEstimateItem(estimateItemEntity)
                .flatMap(item -> estimateItemDao.insertOrUpdateCompletable(item)
                        .andThen(Observable.just(item)));
    }

    public Observable<EstimateItemEntity> updateEstimate(EstimateItemEntity estimateItemEntity) {
        return proService.updateEstimateItem(estimateItemEntity)
                .flatMap(item -> estimateItemDao.insertOrUpdateCompletable(estimateItemEntity)
                        .andThen(Observable.just(estimateItemEntity)));
    }

    public Observable<List<TaxRateEntity>> getDbTaxRates() {
        return taxRateDao.getAllTaxObservable();
    }

    public Observable<List<TaxRateEntity>> getNetworkTaxRates() {
        // Fixed arguments are passed straight through, and the result is not written to taxRateDao
        // here.
        return proService.getEstimateTaxesRate(1, 10000, 0);
    }
}
