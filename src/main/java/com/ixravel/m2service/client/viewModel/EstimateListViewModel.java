/*
 * Backs the estimate list with a SortedList ordered newest first. It loads, duplicates and deletes
 * estimates through a repository set by the caller. As a notice listener it applies server Create,
 * Update and Delete notices for estimates to the list in that order, and asks the screen to scroll
 * to the top after creations. The coordinator registration is undone in onCleared.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.repository.EstimateRepository;
import com.ixravel.m2service.client.utils.NoticeUtils;
import com.ixravel.m2service.client.utils.SortedListUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

public class EstimateListViewModel extends ViewModel implements NoticeCoordinator.INoticeListener {
    private final CompositeDisposable disposables = new CompositeDisposable();

    private SortedList<EstimateEntity> items;
    private EstimateRepository mRepository;
    private SortedListListenerCallback callback = new SortedListListenerCallback<EstimateEntity>() {
        //按创建时间降序排列
        @Override
        public int compare(@Nullable EstimateEntity o1, @Nullable EstimateEntity o2) {
            // The arguments are compared in reversed order, so the newest createdOn sorts first.
            return o2.getCreatedOn().compareTo(o1.getCreatedOn());
        }

        @Override
        public boolean areItemsTheSame(@NonNull EstimateEntity item1, @NonNull EstimateEntity item2) {
            return item1.getEstimateId() == item2.getEstimateId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull EstimateEntity oldItem, @NonNull EstimateEntity newItem) {
            // Always returning false makes every matched item count as changed, so its row is
            // refreshed on each update.
            return false;
        }
    };

    private Listener mListener;
    private NoticeCoordinator noticeCoordinator;

    public EstimateListViewModel() {
        // The list keeps itself sorted through the callback, so items can be added in any order.
        items = new SortedList<>(EstimateEntity.class, callback);
    }

    /**
     * The model registers itself here, and the coordinator keeps that registration until onCleared
     * removes it.
     */
    public void setCoordinator(NoticeCoordinator coordinator) {
        noticeCoordinator = coordinator;
        noticeCoordinator.registerListener(this);
    }

    public SortedList<EstimateEntity> getItems() {
        return items;
    }

    public SortedListListenerCallback getCallback() {
        return callback;
    }

    public Single<List<EstimateEntity>> loadEstimates() {
        return getEstimateRepository().loadEstimates();
    }

    /**
     * The duplicate returned by the repository is inserted into the sorted list. Only completion
     * or an error reaches the caller.
     */
    public Completable duplicateEstimate(EstimateEntity entity) {
        return duplicateEstimateSingle(entity)
                .doOnSuccess(item -> {
                    SortedListUtil.add(item, items);
                })
                .ignoreElement();
    }

    public Single<Integer> deleteEstimateSingle(EstimateEntity entity) {
        return mRepository.deleteEstimate(entity);
    }

    public Single<EstimateEntity> duplicateEstimateSingle(EstimateEntity entity) {
        return mRepository.duplicateEstimate(entity);
    }

    public EstimateRepository getEstimateRepository() {
        return mRepository;
    }

    public void setEstimateRepository(EstimateRepository repository) {
        this.mRepository = repository;
    }

    /**
     * Null or empty lists are ignored. Unknown type strings fall through the switch unchanged.
     */
    private void onEstimateNoticeEvent(List<EstimateEntity> entities, String type) {
        if (entities == null || entities.size() < 1) {
            return;
        }

        switch (type) {
            case "Update":
                SortedListUtil.addOrUpdateAll(entities, getItems(), getCallback());
                break;
            case "Create":
                SortedListUtil.addOrUpdateAll(entities, getItems(), getCallback());
                // New estimates sort to the top, so the listener is asked to scroll there, if one
                // is set.
                if (mListener != null) {
                    mListener.onScrollToTop();
                }
                break;
            case "Delete":
                SortedListUtil.remove(entities, getItems());
                break;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void onCleared() {
        // Unregistering stops the coordinator from calling back into a cleared model.
        disposables.clear();
        if (noticeCoordinator != null) {
            noticeCoordinator.unregisterListener(this);
        }
    }

    @Override
    public void onNoticeRequested(List<Notice> data) {
        if (data == null || data.size() < 1) {
            return;
        }

        // Notices are filtered to the "Estimate" kind and grouped by action. Creates are applied
        // before updates, and both before deletes.
        HashMap maps = NoticeUtils.filterData(data, "Estimate");

        onEstimateNoticeEvent((List) maps.get("Create"), "Create");

        onEstimateNoticeEvent((List) maps.get("Update"), "Update");

        onEstimateNoticeEvent((List) maps.get("Delete"), "Delete");
    }

    public interface Listener {
        void onScrollToTop();
    }
}
