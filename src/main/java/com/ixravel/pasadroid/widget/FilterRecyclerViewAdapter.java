/*
 * Keeps the full data set in sourceData and, in filterData, the items that pass matchFilter for
 * the current filterKey, put in order by sortData; RecyclerView positions and getItem refer only
 * to filterData. setData and filter rebuild filterData from scratch and redraw every row, while
 * insert, update and remove edit both lists and notify just the visible row they touch. Items are
 * found with equals, so a new instance that equals a stored one counts as the same item.
 */
package com.ixravel.pasadroid.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class FilterRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<T> sourceData;
    /**
     * Starts empty; its indexes are the adapter positions.
     */
    private List<T> filterData;

    private RecyclerViewAdapter.IOnItemClickListener<T> listener;
    private RecyclerViewAdapter.IOnItemLongClickListener<T> onItemLongClickListener;

    /**
     * Null until filter is called, and matchFilter then receives null.
     */
    private CharSequence filterKey;

    public FilterRecyclerViewAdapter() {
        filterData = new LinkedList<>();
    }

    /**
     * 추상 메서드 - 필터인경우와 정렬인경우에 따라 달라지게 정의한다.
     * 필터인경우 데이터리스트에서 필터값을 걸러 낼것인가 정의한다.
     */
    protected abstract boolean matchFilter(T data, CharSequence filterKey);

    /**
     * 추상 메서드 - 정렬의 경우 순서가 어떻게 된다 정의한다.
     */
    protected abstract void sortData(List<T> data);
    protected abstract int calculatePosition(List<T> data, T item);

    public int getItemCount() {
        return filterData.size();
    }

    public T getItem(int position) {
        return (position >= 0 && position < getItemCount()) ? filterData.get(position) : null;
    }

    public void filter(CharSequence filterKey) {
        // Both setData and filter lock on the class object, so they exclude each other across
        // every instance of this adapter type.
        synchronized (FilterRecyclerViewAdapter.class) {
            this.filterKey = filterKey;
            performFilter();
        }
    }

    public void setData(List<T> data) {
        synchronized (FilterRecyclerViewAdapter.class) {
            sourceData = data;
            performFilter();
        }
    }

    public List<T> getData() {
        return sourceData;
    }

    public void insert(T data) {
        insert(data, getItemCount(), true);
    }

    public void insert(T data, int position, boolean refresh) {
        if (sourceData == null)
            sourceData = new LinkedList<>();

        // The position applies to sourceData; the filtered list gets the item appended. sortData
        // then decides where the item ends up, so the notification uses its index after sorting.
        sourceData.add(position, data);
        if (matchFilter(data, filterKey)) {
            filterData.add(data);
            sortData(filterData);

            int newIndex = filterData.indexOf(data);
            if (refresh)
                notifyItemInserted(newIndex);
        }
    }

    public void update(T data, boolean refresh) {
        if (sourceData == null)
            return;

        // before is the stored instance that equals data; when it is visible, filterData holds
        // that same instance, which is why the filtered lookups use before.
        int index = sourceData.indexOf(data);
        if (index < 0) {
            return;
        }
        T before = sourceData.get(index);

        sourceData.set(index, data);
        // Outcomes: still visible and possibly moved, no longer matching and removed, or newly
        // matching and inserted; if it matches neither before nor after, only sourceData changes.
        if (filterData.indexOf(before) >= 0) {
            if (matchFilter(data, filterKey)) {
                int fromPosition = filterData.indexOf(before);
                filterData.set(fromPosition, data);

                if (refresh)
                    notifyItemChanged(fromPosition);

                // Sorting after the swap lets a changed sort key move the row, for instance from
                // position 0 to 3 when the new value now sorts fourth.
                sortData(filterData);
                int toPosition = filterData.indexOf(data);
                if (refresh) {
                    if (fromPosition != toPosition)
                        notifyItemMoved(fromPosition, toPosition);
                    else
                        notifyItemChanged(toPosition);
                }
            } else {
                int position = filterData.indexOf(before);
                filterData.remove(position);

                if (refresh) {
                    notifyItemRemoved(position);
                }
            }
        } else {
            if (matchFilter(data, filterKey)) {
                filterData.add(data);
                sortData(filterData);

                int newIndex = filterData.indexOf(data);
                if (refresh)
                    notifyItemInserted(newIndex);

            }
        }
    }

    public void insertOrUpdate(T data) {
        // Existence is tested against sourceData, so an item hidden by the filter is updated
        // rather than inserted a second time.
        boolean dataExist = sourceData != null && sourceData.indexOf(data) >= 0;

        if (dataExist) {
            update(data, true);
        } else {
            insert(data);
        }
    }

    public void remove(T data) {
        if (sourceData == null)
            return;

        int index = sourceData.indexOf(data);
        if (index >= 0) {
            sourceData.remove(data);
        }

        // Unlike update, this always notifies, but only when the item was visible.
        int position = filterData.indexOf(data);
        if (position >= 0) {
            filterData.remove(data);
            notifyItemRemoved(position);
        }
    }

    public void insertOrUpdateAll(List<T> data) {
        if (data == null || data.size() == 0)
            return;

        // Each item is applied without its own notification, and one full refresh follows the
        // loop.
        for (T item : data) {
            boolean dataExist = sourceData != null && sourceData.indexOf(item) >= 0;

            if (dataExist)
                update(item, false);
            else
                insert(item, getItemCount(), false);
        }

        notifyDataSetChanged();
    }

    public void removeAll(List<T> data) {
        if (data == null || data.size() == 0)
            return;

        sourceData.removeAll(data);
        filterData.removeAll(data);

        notifyDataSetChanged();
    }

    private void performFilter() {
        // Runs under the class lock from filter and setData; matches keep sourceData order until
        // sortData reorders them.
        filterData.clear();
        for (T item : sourceData) {
            if (matchFilter(item, filterKey)) {
                filterData.add(item);
            }
        }
        sortData(filterData);

        notifyDataSetChanged();
    }

    public void setListener(RecyclerViewAdapter.IOnItemClickListener<T> listener) {
        this.listener = listener;
    }

    protected void onItemClick(RecyclerViewHolder holder) {
        // No header offset applies here, so the adapter position is the filterData index.
        int position = holder.getAdapterPosition();
        if (isPositionValid(position) && listener != null) {
            T t = getItem(position);
            listener.onItemClick(position, t, holder);
        }
    }

    public void setOnItemLongClickListener(RecyclerViewAdapter.IOnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public RecyclerViewAdapter.IOnItemLongClickListener<T> getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    protected void onItemLongClick(View v, RecyclerViewHolder holder) {
        onItemLongClick(v, holder, null);
    }

    protected void onItemLongClick(View v, RecyclerViewHolder holder, int[] location) {
        int position = holder.getAdapterPosition();

        if (isPositionValid(position) && onItemLongClickListener != null) {
            T t = getItem(position);
            onItemLongClickListener.onItemLongClick(v, position, t, holder, location);
        }
    }

    protected boolean isPositionValid(int position) {
        // Rejects -1, the value getAdapterPosition returns when the holder is no longer bound to a
        // position.
        return position > -1;
    }

}
