/*
 * Keeps a plain in-memory list of estimates alongside EstimateDao and ProService. loadEstimates
 * replaces the list with the DAO contents. Create and duplicate put the server's new estimate
 * first, update swaps it in by estimate id, and delete removes it, each only after the server call
 * and the DAO write succeed. The list changes only when one of these Singles is subscribed.
 */
package com.ixravel.m2service.client.repository;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.dao.EstimateDao;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.GsonHelper;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class EstimateRepository {

    /**
     * 로컬DB 저장용
     */
    private EstimateDao estimateDao;

    /**
     * 네트워크용
     */
    private ProService proService;

    /**
     * Empty until loadEstimates succeeds. getEstimates hands out this reference, but loadEstimates
     * replaces it with a new list, so a list fetched earlier no longer sees later changes.
     */
    private List<EstimateEntity> estimates = new ArrayList<>();

    public EstimateRepository(EstimateDao estimateDao,
                              ProService proService) {
        this.estimateDao = estimateDao;
        this.proService = proService;
    }

    public List<EstimateEntity> getEstimates() {
        return estimates;
    }

    public Single<List<EstimateEntity>> loadEstimates() {
        return estimateDao.getAllSingle()
                .map(estimates -> {
                    this.estimates = estimates;
                    return estimates;
                });
    }

    public Single<EstimateEntity> duplicateEstimate(EstimateEntity estimateEntity) {
        // The copy is built from the order detail serialized to JSON, the signed-in user's corp
        // id, New status and the source's uid. It is then saved and placed at index 0.
        final int corpId = AppContext.getInstance().getUser().getCorpId();
        final String estimateJson = GsonHelper.toJson(estimateEntity.getOrderDetail());
        final EstimateEntity.Status newStatus = EstimateEntity.Status.New;
        return proService.createEstimate(corpId, estimateJson, newStatus, estimateEntity.getUid())
                .flatMap(newEstimate -> estimateDao.insertOrUpdateCompletable(newEstimate)
                        .andThen(Observable.just(newEstimate)))
                .map(newEstimate -> {
                    estimates.add(0, newEstimate);
                    return newEstimate;
                })
                .singleOrError();
    }

    public Single<Integer> deleteEstimate(EstimateEntity estimateEntity) {
        return proService.deleteEstimate(estimateEntity.getEstimateId())
                .flatMap(network -> estimateDao.deleteCompletable(estimateEntity)
                        .andThen(Observable.just(estimateEntity)))
                .map(result -> {
                    // indexOf relies on EstimateEntity equality. The emitted value is the removed
                    // position, or -1 when the estimate was not in the list, even though the
                    // server and DB deletes still happened.
                    int index = estimates.indexOf(estimateEntity);
                    if (index != -1) {
                        estimates.remove(index);
                    }
                    return index;
                })
                .singleOrError();
    }

    /**
     * 견적서 생성
     */
    public Single<EstimateEntity> createEstimate(int corpId, String estimateJson, String uid) {
        final EstimateEntity.Status newStatus = EstimateEntity.Status.New;
        return proService.createEstimate(corpId, estimateJson, newStatus, uid)
                // 로컬 DB 저장
                .flatMap(newEstimate -> estimateDao.insertOrUpdateCompletable(newEstimate)
                        .andThen(Observable.just(newEstimate)))
                .map(newEstimate -> {
                    estimates.add(0, newEstimate);
                    return newEstimate;
                })
                .singleOrError();
    }

    /**
     * 견적서 수정
     */
    public Single<EstimateEntity> updateEstimate(final int estimateId, String estimateJson, String uid) {
        return proService.updateEstimate(estimateId, estimateJson, uid)
                // DB update
                .flatMap(newEstimate -> estimateDao.insertOrUpdateCompletable(newEstimate)
                        .andThen(Observable.just(newEstimate)))
                // 변경 업데이트
                .map(newEstimate -> {
                    // Matched by estimate id rather than by equality, because the server returns a
                    // new object. If the id is not cached, the DB is still updated but the list is
                    // left unchanged.
                    final int index = findEstimateEntity(estimateId);
                    if (index != -1) {
                        estimates.set(index, newEstimate);
                    }
                    return newEstimate;
                })
                .singleOrError();
    }

    private int findEstimateEntity(int estimateId) {
        // Returns the first position whose estimate id matches, or -1. With ids [9, 4], id 4 gives
        // 1.
        for (int i = 0; i < estimates.size(); i++) {
            final EstimateEntity estimateEntity = estimates.get(i);
            if (estimateEntity.getEstimateId() == estimateId) {
                return i;
            }
        }
        return -1;
    }
}
