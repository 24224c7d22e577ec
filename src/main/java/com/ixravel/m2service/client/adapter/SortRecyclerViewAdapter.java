/*
 * Keeps the checkable adapter's data in the order subclasses define. setData sorts a whole list
 * with sortData. insert, update and insertOrUpdateAll place single items at the index returned by
 * calculatePosition. That index must lie between 0 and the list size, since it is passed to list
 * insertion.
 */
package com.ixravel.m2service.client.adapter;

import com.ixravel.pasadroid.widget.CheckRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class SortRecyclerViewAdapter<T> extends CheckRecyclerViewAdapter<T> {
    protected abstract void sortData(List<T> data);

    protected abstract int calculatePosition(List<T> data, T entity);

    @Override
    public void setData(List<T> data) {
        if (data != null) {
            // The list passed in is sorted by sortData and then kept as the adapter's data itself.
            sortData(data);
            this.data = data;
            notifyDataSetChanged();
        } else {
            // A null list becomes an empty one, so later calls never see null data.
            this.data = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    @Override
    public void insert(T entity) {
        if (this.data == null) {
            this.data = new LinkedList<>();
        }
        // Hands the computed index to the base insert that takes a position.
        insert(calculatePosition(data, entity), entity);
    }

    @Override
    public void update(T entity) {
        if (this.data == null) {
            this.data = new LinkedList<>();
        }
        // Matching uses equals; an entity not in the list is ignored and nothing is notified.
        int oldPosition = data.indexOf(entity);
        if (oldPosition < 0) {
            return;
        }
        // The entity is removed before its new index is computed, so it is never compared with
        // itself. For example, an item at 2 that still belongs at 2 is reported as changed; one
        // that now belongs at 0 is reported as moved from 2 to 0. Both are shifted by the header
        // count.
        data.remove(oldPosition);
        int newPosition = calculatePosition(data, entity);
        data.add(newPosition, entity);
        if (oldPosition == newPosition) {
            notifyItemChanged(newPosition + getHeaderCount());
        } else {
            notifyItemMoved(oldPosition + getHeaderCount(), newPosition + getHeaderCount());
        }
    }

    @Override
    public void insertOrUpdateAll(List<T> entityList) {
        // A null or empty list does nothing and sends no notification.
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        for (T entity : entityList) {
            // An entity found in the list is taken out and placed again, so duplicates are not
            // added.
            int position = indexOfItem(entity);
            if (position >= 0) {
                data.remove(position);
                position = calculatePosition(data, entity);
                data.add(position, entity);
            } else {
                position = calculatePosition(data, entity);
                data.add(position, entity);
            }
        }
        // One full refresh follows all placements instead of a notification per item.
        notifyDataSetChanged();
    }
}
