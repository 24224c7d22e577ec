/*
 * A generic list adapter with an optional header row: data holds the items, the header, when set,
 * takes adapter position 0, and every position used in a row notification or a click is shifted by
 * getHeaderCount. Subclasses create and bind the view holders, telling rows apart with
 * getItemViewType. The single-item edit methods change data and notify just the row they touch,
 * while the batch ones send a full refresh. Click, menu and long-click handlers turn the holder's
 * position into a data index and pass it with the item to the listeners set by callers. Null data
 * counts as empty, and the insert methods create a LinkedList when needed.
 */
package com.ixravel.pasadroid.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;

    /**
     * When set, it occupies adapter position 0 and every item shifts down by one.
     */
    private View headerView;
    protected List<T> data;

    private IOnItemClickListener<T> listener;
    private IOnItemMenuClickListener<T> menuClickListener;
    private IOnItemLongClickListener<T> onItemLongClickListener;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        // A null header is ignored, so once set it cannot be cleared here; no notification is sent
        // either.
        if (headerView == null) {
            return;
        }
        this.headerView = headerView;
    }

    public int getHeaderCount() {
        return (headerView == null) ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEADER and the rest TYPE_ITEM; without one, every
        // position is TYPE_ITEM.
        return (position < getHeaderCount()) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size()) + getHeaderCount();
    }

    public int getDataCount() {
        return (data == null) ? 0 : data.size();
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position; out of range or null data gives null.
        return (position >= 0 && position < getDataCount()) ? data.get(position) : null;
    }

    public int indexOfItem(T t) {
        return (data == null) ? -1 : data.indexOf(t);
    }

    public IOnItemClickListener getListener() {
        return listener;
    }

    public void setListener(IOnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setMenuClickListener(IOnItemMenuClickListener<T> menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setOnItemLongClickListener(IOnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    protected void onItemClick(RecyclerViewHolder holder) {
        // With a header, adapter position 3 maps to data index 2; the header itself maps to -1 and
        // an unbound holder to -2, both rejected below.
        int position = holder.getAdapterPosition() - getHeaderCount();
        if (isPositionValid(position) && listener != null) {
            T t = getItem(position);
            listener.onItemClick(position, t, holder);
        }
    }

    protected final void onMenuClick(View v, RecyclerViewHolder holder) {
        int position = holder.getAdapterPosition() - getHeaderCount();
        if (isPositionValid(position) && menuClickListener != null) {
            T t = getItem(position);
            menuClickListener.onMenuClick(v, position, t, holder);
        }
    }

    protected void onItemLongClick(View v, RecyclerViewHolder holder) {
        onItemLongClick(v, holder, null);
    }

    protected void onItemLongClick(View v, RecyclerViewHolder holder, int[] location) {
        int position = holder.getAdapterPosition() - getHeaderCount();

        if (isPositionValid(position) && onItemLongClickListener != null) {
            T t = getItem(position);
            onItemLongClickListener.onItemLongClick(v, position, t, holder, location);
        }
    }

    protected boolean isPositionValid(int position) {
        return position > -1;
    }

    // util method

    public void insert(int index, T t) {
        if (data == null)
            data = new LinkedList<T>();

        int insertIndex = index;

        // Out-of-range indexes are clamped: -3 becomes 0, and 10 on a four-item list becomes 4, an
        // append.
        if (index > data.size())
            insertIndex = data.size();
        else if (index < 0)
            insertIndex = 0;

        data.add(insertIndex, t);
        notifyItemInserted(insertIndex + getHeaderCount());
    }


    public void insert(T t) {
        if (data == null) {
            data = new LinkedList<>();
        }
        data.add(t);
        notifyItemInserted(data.size() - 1 + getHeaderCount());
    }

    public void insert(List<T> items) {
        if (data == null)
            data = new LinkedList<T>();
        data.addAll(items);
        // With a header and three items, adding two leaves five, so the range starts at 5 - 2 + 1
        // = 4 with count 2.
        notifyItemRangeInserted(data.size() - items.size() + getHeaderCount(), items.size());
    }

    public void removeAt(int index) {
        if (index >= 0 && index < getDataCount()) {
            data.remove(index);
            notifyItemRemoved(index + getHeaderCount());
        }
    }

    public void update(T t) {
        if (data == null) return;

        int index = indexOfItem(t);
        // Found with equals; the stored instance is replaced by t.
        if (index < 0) return;

        data.set(index, t);
        notifyItemChanged(index + getHeaderCount());
    }

    public void update(int position, T t) {
        if (data == null) return;

        // position is a data index; the header offset is added only for the notification.
        if (position >= 0) {
            data.set(position, t);
            notifyItemChanged(position + getHeaderCount());
        }
    }

    public void insertOrUpdate(T t) {
        int index = indexOfItem(t);
        if (index < 0) {
            insert(t);
        } else {
            update(t);
        }
    }

    public void insertOrUpdateAll(List<T> src) {
        if (data == null) {
            data = new LinkedList<T>();
        }

        if (src == null || src.size() == 0) return;

        for (T item : src) {
            int index = indexOfItem(item);
            if (index >= 0) {
                // Matches are replaced in place and new items appended, then one full refresh
                // covers both.
                data.set(index, item);
            } else {
                data.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void deleteAll(List<T> src) {
        if (data == null) {
            data = new LinkedList<T>();
        }
        if (src == null || src.size() == 0) return;

        data.removeAll(src);
        notifyDataSetChanged();
    }


    public void remove(T t) {
        if (data == null) return;

        int index = indexOfItem(t);
        if (index >= 0) {
            // Removes the first element equal to t, the same one indexOfItem found.
            data.remove(t);
            notifyItemRemoved(index + getHeaderCount());
        }
    }

    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Listener indexes are data indexes with the header already subtracted; location may be null.
     */
    public interface IOnItemLongClickListener<T> {
        void onItemLongClick(View v, int position, T item, RecyclerViewHolder holder, int[] location);
    }

    public interface IOnItemMenuClickListener<T> {
        void onMenuClick(View v, int index, T item, RecyclerViewHolder holder);
    }

    public interface IOnItemClickListener<T> {
        void onItemClick(int index, T item, RecyclerViewHolder holder);
    }
}
