/*
 * Null-guarded helpers for a RecyclerView SortedList. Add-or-update and update find an existing
 * item by a linear scan using the given callback's areItemsTheSame, then replace it at that index.
 * Bulk methods wrap their loop in batched updates so the list sends one merged set of change
 * notifications. A null item, a null list or an empty item list makes every method do nothing.
 */
package com.ixravel.m2service.client.utils;

import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.viewModel.SortedListListenerCallback;

import java.util.List;

public class SortedListUtil {

    public static <T> void add(T item, SortedList<T> sortedList) {
        if (item == null || sortedList == null) {
            return;
        }
        sortedList.add(item);
    }

    public static <T> void addAll(List<T> itemlist, SortedList<T> sortedList) {
        if (sortedList == null || itemlist == null) {
            return;
        }

        sortedList.addAll(itemlist);
    }

    public static <T> void addOrUpdateAll(List<T> itemList, SortedList<T> sortedList,
                                          SortedListListenerCallback<T> callback) {
        if (itemList == null || itemList.size() < 1 || sortedList == null) {
            return;
        }

        // Must be paired with endBatchedUpdates. Until then the changes are held back and then
        // sent merged, so the adapter does not redraw once per item.
        sortedList.beginBatchedUpdates();

        for (T newDataItem : itemList) {
            addOrUpdate(newDataItem, sortedList, callback);
        }
        sortedList.endBatchedUpdates();

    }

    public static <T> void addOrUpdate(T newDataItem, SortedList<T> sortedList,
                                       SortedListListenerCallback<T> callback) {
        if (newDataItem == null || sortedList == null) {
            return;
        }

        // The scan is linear, so updating m items in a list of n items costs about n×m
        // comparisons.
        int index = indexOfItem(newDataItem, sortedList, callback);
        if (index >= 0) {
            // updateItemAt moves the item if its sort position changed, and otherwise reports an
            // in-place change.
            sortedList.updateItemAt(index, newDataItem);
        } else {
            sortedList.add(newDataItem);
        }
    }

    public static <T> void update(T newDataItem, SortedList<T> sortedList, SortedListListenerCallback<T> callback) {
        if (newDataItem == null || sortedList == null) {
            return;
        }

        int index = indexOfItem(newDataItem, sortedList, callback);

        if (index >= 0) {
            sortedList.updateItemAt(index, newDataItem);
        }
    }

    /**
     * Items with no counterpart in the list are skipped rather than added.
     */
    public static <T> void updateAll(List<T> itemList, SortedList<T> sortedList,
                                     SortedListListenerCallback<T> callback) {
        if (itemList == null || itemList.size() < 1 || sortedList == null) {
            return;
        }

        sortedList.beginBatchedUpdates();

        for (T newDataItem : itemList) {
            update(newDataItem, sortedList, callback);
        }
        sortedList.endBatchedUpdates();
    }

    /**
     * callback must not be null. Gives the first index where areItemsTheSame holds, or -1. The
     * given callback should agree with the list's own, because the index found here is handed to
     * updateItemAt.
     */
    public static <T> int indexOfItem(T newDataItem, SortedList<T> sortedList,
                                      SortedListListenerCallback<T> callback) {
        for (int i = 0; i < sortedList.size(); i++) {
            if (callback.areItemsTheSame(sortedList.get(i), newDataItem)) {
                return i;
            }
        }

        return -1;
    }

    public static <T> void remove(T item, SortedList<T> sortedList) {
        if (item == null || sortedList == null) {
            return;
        }
        // The boolean result of SortedList.remove is ignored, so an item that is not found is
        // passed over silently.
        sortedList.remove(item);
    }

    public static <T> void remove(List<T> itemList, SortedList<T> sortedList) {
        if (itemList == null || itemList.size() < 1 || sortedList == null) {
            return;
        }
        // Every removal is sent to the adapter as one batch when endBatchedUpdates runs.
        sortedList.beginBatchedUpdates();
        for (T deleteItem : itemList) {
            sortedList.remove(deleteItem);
        }
        sortedList.endBatchedUpdates();
    }
}
