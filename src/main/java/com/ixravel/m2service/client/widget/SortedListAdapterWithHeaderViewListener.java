/*
 * Forwards each sorted-list change notification to one RecyclerView adapter, adding
 * headerViewCount to every position so list indices line up with adapter rows that follow the
 * header rows. Counts are not shifted. Example: with one header, an insertion at list index 0 with
 * count 2 becomes notifyItemRangeInserted(1, 2). A move shifts both positions by the same amount.
 */
package com.ixravel.m2service.client.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.viewModel.SortedListListenerCallback;

public class SortedListAdapterWithHeaderViewListener implements SortedListListenerCallback.Listener {

    private final RecyclerView.Adapter adapter;
    /**
     * Set only by the constructor. It must match the number of rows the adapter shows before the
     * list items, or every notification lands on the wrong rows.
     */
    private int headerViewCount;

    public SortedListAdapterWithHeaderViewListener(RecyclerView.Adapter adapter, int headerViewCount) {
        this.adapter = adapter;
        this.headerViewCount = headerViewCount;
    }

    /** {@inheritDoc} */
    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + headerViewCount, count);
    }

    /** {@inheritDoc} */
    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + headerViewCount, count);
    }

    /** {@inheritDoc} */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        //noinspection WrongConstant
        adapter.notifyItemMoved(fromPosition + headerViewCount, toPosition + headerViewCount);
    }

    /** {@inheritDoc} */
    @Override
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position + headerViewCount, count);
    }

    /** {@inheritDoc} */
    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + headerViewCount, count, payload);
    }
}
