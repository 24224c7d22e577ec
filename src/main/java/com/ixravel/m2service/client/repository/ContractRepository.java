/*
 * Wraps contract templates. Reads come from ContractDao alone, while create, update and delete
 * call ProService first and write to the DAO only after the server call completes. The chosen
 * default contract id is kept in SPUtils under a key tied to the signed-in user.
 */
package com.ixravel.m2service.client.repository;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.dao.ContractDao;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.network.ProService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ContractRepository {

    private static final String SP_DEFAULT_CONTRACT_ITEM_KEY = "sp_default_item_key";

    /**
     * DB
     */
    private ContractDao contractDao;

    /**
     * 네트워크
     */
    private ProService proService;

    /**
     * 환경변수
     */
    private SPUtils spUtils;

    public ContractRepository(ContractDao contractDao,
                              ProService proService,
                              SPUtils spUtils) {
        this.contractDao = contractDao;
        this.proService = proService;
        this.spUtils = spUtils;
    }

    public Single<List<ContractEntity>> loadContracts() {
        return contractDao.getContracts();
    }

    public Completable deleteContract(ContractEntity contractEntity) {
        return proService.deleteEstimateContract(contractEntity.getTermId())
                .andThen(contractDao.deleteCompletable(contractEntity));
    }

    /**
     * The DAO stores the entity that was passed in, not the server's reply. singleOrError fails
     * the Single if the server stream emits nothing or more than one item.
     */
    public Single<ContractEntity> updateContract(ContractEntity contractEntity) {
        return proService.updateEstimateContract(contractEntity)
                .flatMap(item -> contractDao.updateCompletable(contractEntity)
                        .andThen(Observable.just(contractEntity)))
                .singleOrError();
    }

    /**
     * Unlike update, this stores and emits the item returned by the server, so any fields the
     * server sets reach the DAO.
     */
    public Single<ContractEntity> createContract(ContractEntity contractEntity) {
        return proService.createEstimateContract(contractEntity)
                .flatMap(item -> contractDao.insertOrUpdateCompletable(item)
                        .andThen(Observable.just(item)))
                .singleOrError();
    }

    public void setDefaultContractId(int id) {
        spUtils.put(getSpDefaultItemKey(), id);
    }

    public int getDefaultContractId() {
        return spUtils.getInt(getSpDefaultItemKey());
    }

    /**
     * Returns -1 as the fixed value meaning that no default contract id is set.
     */
    public int getNotDefaultIdValue() {
        return -1;
    }

    /**
     * 기본 양식 만들기
     */
    public ContractEntity getDefaultTemplateContract() {
        final ContractEntity entity = new ContractEntity();
        entity.setName(StringUtils.getString(R.string.text_estimate_default_contract_name));
        entity.setInformation(StringUtils.getString(R.string.text_estimate_default_contract_terms));
        return entity;
    }

    /**
     * Appends the current user's id to the base key, so user 42 reads and writes
     * "sp_default_item_key42" and each account keeps its own default.
     */
    private String getSpDefaultItemKey() {
        return SP_DEFAULT_CONTRACT_ITEM_KEY + AppContext.getInstance().getUser().getId();
    }
}
