/*
 * Shows the rows of a SortedList, which keeps items ordered and notifies RecyclerView itself
 * through the callback a subclass returns from createSortedListCallback. The list and that
 * callback are built while the data field is initialised, with the element class taken from
 * ClassUtil.getGenericClass on the runtime class. Add, update and remove calls go straight to the
 * SortedList, and the batch versions wrap their loops in beginBatchedUpdates and endBatchedUpdates
 * so notifications are merged. Updates find the existing row with the callback's areItemsTheSame
 * instead of equals.
 */
package com.ixravel.pasadroid.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.ixravel.pasadroid.utils.ClassUtil;

import java.util.List;

public abstract class SortRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Assigned inside createSortList, so it is ready as soon as data exists.
     */
    private SortedListAdapterCallback<T> sortListCallback;
    private final SortedList<T> data = createSortList();

    private RecyclerViewAdapter.IOnItemClickListener<T> onItemClickListener;
    private RecyclerViewAdapter.IOnItemMenuClickListener<T> onItemMenuClickListener;
    private RecyclerViewAdapter.IOnItemLongClickListener<T> onItemLongClickListener;

    /**
     * Runs from a field initialiser, before the subclass constructor body and before subclass
     * fields get their values, so implementations cannot use their own fields.
     */
    protected abstract SortedListAdapterCallback<T> createSortedListCallback(RecyclerView.Adapter adapter);

    public void setOnItemClickListener(RecyclerViewAdapter.IOnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemMenuClickListener(RecyclerViewAdapter.IOnItemMenuClickListener<T> onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }

    public void setOnItemLongClickListener(RecyclerViewAdapter.IOnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private SortedList<T> createSortList() {
        Class clazz = ClassUtil.getGenericClass(getClass());

        this.sortListCallback = createSortedListCallback(this);
        return new SortedList<T>(clazz, sortListCallback);
    }

    public void setData(List<T> data) {
        // The clear sends a removal for every old row, and addAll inserts the new ones in sorted
        // order.
        this.data.clear();
        this.data.addAll(data);
    }

    public void add(T t) {
        data.add(t);
    }

    public void addAll(List<T> data) {
        this.data.addAll(data);
    }

    public void addOrUpdateAll(List<T> dataList) {
        // Between begin and end, the SortedList holds back notifications and merges them into as
        // few as it can.
        data.beginBatchedUpdates();
        for (T item : dataList) {
            addOrUpdate(item);
        }

        data.endBatchedUpdates();
    }

    public void addOrUpdate(T t) {
        // updateItemAt moves the item if its new value sorts elsewhere.
        int index = indexOfItem(t);
        if (index >= 0)
            data.updateItemAt(index, t);
        else
            data.add(t);
    }

    public void update(T t) {
        int index = indexOfItem(t);
        if (index >= 0) {
            data.updateItemAt(index, t);
        }
    }

    public void updateAll(List<T> dataList) {
        data.beginBatchedUpdates();
        for (T item : dataList) {
            update(item);
        }

        data.endBatchedUpdates();
    }

    private int indexOfItem(T check) {
        // A linear scan, so addOrUpdateAll and updateAll compare about n times the list size for n
        // inputs.
        for (int i = 0; i < getItemCount(); i ++) {
            T item = getItem(i);
            if (sortListCallback.areItemsTheSame(item, check)) {
                return i;
            }
        }

        return -1;
    }

    public void remove(T t) {
        data.remove(t);
    }

    public void remove(List<T> dataList) {
        data.beginBatchedUpdates();
        for (T t : dataList) {
            data.remove(t);
        }
        data.endBatchedUpdates();
    }

    public T getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return data.get(position);
        }

        return null;
    }

    public SortedList<T> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    protected void onItemClick(RecyclerViewHolder holder) {
        // No header offset here; the adapter position is the SortedList index.
        int position = holder.getAdapterPosition();
        if (isPositionValid(position) && onItemClickListener != null) {
            T t = getItem(position);
            onItemClickListener.onItemClick(position, t, holder);
        }
    }

    protected final void onMenuClick(View v, RecyclerViewHolder holder) {
        int position = holder.getAdapterPosition();

        if (isPositionValid(position) && onItemMenuClickListener != null) {
            T t = getItem(position);
            onItemMenuClickListener.onMenuClick(v, position, t, holder);
        }
    }

    protected void onItemLongClick(View v, RecyclerViewHolder holder, int[] location) {
        int position = holder.getAdapterPosition();

        if (isPositionValid(position) && onItemLongClickListener != null) {
            T t = getItem(position);
            onItemLongClickListener.onItemLongClick(v, position, t, holder, location);
        }
    }

    private boolean isPositionValid(int position) {
        // Rejects -1, the position of a holder no longer bound.
        return position > -1;
    }
}
