/*
 * Relays each SortedList change notice to a RecyclerView adapter as a full notifyDataSetChanged,
 * ignoring positions, counts and payloads, so any insert, remove, move or change rebinds every row
 * instead of animating single items.
 */
package com.ixravel.m2service.client.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.viewModel.SortedListListenerCallback;

public class ContactSortedListAdapterListener implements SortedListListenerCallback.Listener {

    /**
     * Adapter to refresh; set once in the constructor.
     */
    private final RecyclerView.Adapter adapter;

    public ContactSortedListAdapterListener(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged(int position, int count) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyDataSetChanged();
    }
}
