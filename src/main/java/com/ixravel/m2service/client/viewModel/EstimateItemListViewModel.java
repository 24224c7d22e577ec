/*
 * Loads or searches estimate items and keeps the last result and the last keyword. Each load or
 * search replaces the list with a new observable list, so views must rebind to the returned list.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.repository.EstimateItemRepository;

import io.reactivex.Single;

public class EstimateItemListViewModel extends ViewModel {
    private EstimateItemRepository repo;

    private ObservableList<EstimateItemEntity> estimateEntities;
    private String searchKeyword;

    public void setEstimateItemRepository(EstimateItemRepository repo) {
        this.repo = repo;
    }

    public Single<ObservableList<EstimateItemEntity>> loadEstimateItems() {
        return repo.loadEstimateItem()
                .map(list -> {
                    // A new list is built on every load rather than the old one being refilled, so
                    // any reference to an earlier list stops receiving updates.
                    estimateEntities = new ObservableArrayList<>();
                    estimateEntities.addAll(list);
                    return estimateEntities;
                });
    }

    public Single<ObservableList<EstimateItemEntity>> searchByNameItems(String keyword) {
        searchKeyword = keyword;
        return repo.searchByNameItemsSingle(keyword).map(list -> {
            estimateEntities = new ObservableArrayList<>();
            estimateEntities.addAll(list);
            return estimateEntities;
        });
    }

    public Single<ObservableList<EstimateItemEntity>> searchEstimateItems() {
        return searchEstimateItems(searchKeyword);
    }

    /**
     * An empty or null keyword falls back to loading every item. Any other keyword filters by
     * name, and the keyword is remembered for the no-argument overload.
     */
    public Single<ObservableList<EstimateItemEntity>> searchEstimateItems(String keyword) {
        searchKeyword = keyword;
        if (StringUtils.isEmpty(searchKeyword)) {
            return loadEstimateItems();
        }
        return searchByNameItems(searchKeyword);
    }

    public boolean isSearchEstimate(EstimateItemEntity entity) {
        if (entity == null) {
            return false;
        }
        // With no keyword, every non-null entity matches. Otherwise the match is a case-sensitive
        // substring test on the name.
        return searchKeyword == null || entity.getName().contains(searchKeyword);
    }

    public ObservableList<EstimateItemEntity> getEstimateEntities() {
        return estimateEntities;
    }
}
