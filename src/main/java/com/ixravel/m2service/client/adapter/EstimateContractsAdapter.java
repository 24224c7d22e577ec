/*
 * Shows an ObservableList of contracts and marks the one whose term id equals defaultId. An
 * AdapterObservableListBinder created with this adapter keeps the rows in step with the list
 * between bind and unbind. bind also stores the click listener handed to each holder.
 */
package com.ixravel.m2service.client.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.viewholder.EstimateContractsHolder;
import com.ixravel.pasadroid.widget.AdapterObservableListBinder;

public class EstimateContractsAdapter extends RecyclerView.Adapter<EstimateContractsHolder> {
    private ObservableList<ContractEntity> items;
    private EstimateContractsHolder.IItemClickedListener listener;
    private AdapterObservableListBinder<ContractEntity> binder;
    /**
     * Zero until setDefaultId is called; onBindViewHolder compares it with each contract's term
     * id.
     */
    private int defaultId;

    public EstimateContractsAdapter() {
        binder = new AdapterObservableListBinder<>(this);
    }

    public void bind(ObservableList<ContractEntity> items, EstimateContractsHolder.IItemClickedListener listener) {
        this.items = items;
        this.listener = listener;
        binder.bind(items);
        // Full refresh, because the new list may have nothing in common with the rows shown
        // before.
        this.notifyDataSetChanged();
    }

    public void unbind() {
        // Unbinds the same list that bind was given, then drops the references, so the item count
        // becomes zero.
        binder.unbind(items);
        this.listener = null;
        this.items = null;
    }

    public void setDefaultId(int defaultId) {
        // Rows are not refreshed here; a new default shows only on rows bound afterwards.
        this.defaultId = defaultId;
    }

    public int getDefaultId() {
        return this.defaultId;
    }

    @NonNull
    @Override
    public EstimateContractsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return EstimateContractsHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull EstimateContractsHolder holder, int position) {
        ContractEntity item = items.get(position);
        boolean isDefault = (defaultId == item.getTermId());
        holder.bind(item, listener, isDefault);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
