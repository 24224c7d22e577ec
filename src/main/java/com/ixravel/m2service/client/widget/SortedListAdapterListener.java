/*
 * Forwards each change notification of the sorted list straight to the matching notify call of one
 * RecyclerView adapter. Positions and counts go through unchanged, so the adapter's item positions
 * must equal the sorted list's indices with no rows placed before them.
 */
package com.ixravel.m2service.client.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.viewModel.SortedListListenerCallback;

/**
 * {@link SortedListListenerCallback.Listener}'s default implementation.
 * By passing this to your callback, you can connect {@link SortedListListenerCallback} with
 * {@link RecyclerView.Adapter}.
 */
public class SortedListAdapterListener implements SortedListListenerCallback.Listener {

    /**
     * Fixed at construction; every callback notifies only this adapter.
     */
    private final RecyclerView.Adapter adapter;

    public SortedListAdapterListener(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /** {@inheritDoc} */
    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    /** {@inheritDoc} */
    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    /** {@inheritDoc} */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        //noinspection WrongConstant
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    /** {@inheritDoc} */
    @Override
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }

    /** {@inheritDoc} */
    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is passed on untouched, so the adapter can receive it in a partial bind
        // instead of doing a full rebind.
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
