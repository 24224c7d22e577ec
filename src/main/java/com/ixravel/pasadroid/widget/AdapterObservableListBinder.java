/*
 * Relays each change event of an ObservableList to the matching notify call on one RecyclerView
 * adapter, so the list view redraws only what changed. bind registers this object as the list's
 * callback and unbind removes it; call unbind when the list outlives the adapter, since the list
 * holds a reference to this callback.
 */
package com.ixravel.pasadroid.widget;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards ObservableList change callbacks to a RecyclerView adapter.
 */
public class AdapterObservableListBinder<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    private RecyclerView.Adapter adapter;

    public AdapterObservableListBinder(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(ObservableList<T> sender) {
        // A general change carries no positions, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void bind(ObservableList<T> list){
        list.addOnListChangedCallback(this);
    }

    public void unbind(ObservableList<T> list){
        list.removeOnListChangedCallback(this);
    }
}
