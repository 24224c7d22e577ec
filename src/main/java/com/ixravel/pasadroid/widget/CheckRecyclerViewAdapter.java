/*
 * Adds check marks to the header-aware list adapter: checkedList holds the checked items apart
 * from the data, and checkType decides whether a tap replaces the one checked item, toggles it
 * among several, or changes nothing. A click runs the parent's listener first, turns the adapter
 * position into a data index by subtracting the header row, updates checkedList and then asks for
 * a redraw. Checks compare items with equals, as List.contains does.
 */
package com.ixravel.pasadroid.widget;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public abstract class CheckRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

    protected CheckType checkType = CheckType.None;
    
    public enum CheckType {
        Single, Multi, None
    }

    private List<T> checkedList;

    public CheckRecyclerViewAdapter() {
        checkedList = new LinkedList<T>();
    }

    public void checkItem(T t) {
        // With None no case matches, so the checked list is left as it is.
        switch (checkType) {
            case Single:
                checkSingle(t);
                break;
            case Multi:
                checkMulti(t);
                break;
        }
    }

    public void checkItemAt(int position){
        T item = getItem(position);
        checkItem(item);
    }

    public boolean isItemChecked(int position) {
        T item = getItem(position);
        return isItemChecked(item);
    }

    public boolean isItemChecked(T t) {
        // An out-of-range position yields a null item, which counts as unchecked.
        return t != null && checkedList.contains(t);
    }

    @Override
    protected void onItemClick(RecyclerViewHolder holder) {
        super.onItemClick(holder);

        int position = holder.getAdapterPosition() - getHeaderCount();
        if (isPositionValid(position)) {
            checkItemAt(position);
            if (checkType == CheckType.Single) {
                // The row checked before loses its mark, so every row is refreshed.
                notifyDataSetChanged();
            } else {
                notifyItemChanged(holder.getAdapterPosition());
            }
        }
    }

    private void checkSingle(T t) {
        // Tapping the item that is already checked keeps it checked.
        checkedList.clear();
        checkedList.add(t);
    }

    private void checkMulti(T t) {
        if (checkedList.contains(t)) {
            checkedList.remove(t);
        } else {
            checkedList.add(t);
        }
    }

    public CheckType getCheckType() {
        return checkType;
    }

    public void setCheckType(CheckType checkType) {
        this.checkType = checkType;
    }

    public List<T> getCheckedList() {
        return checkedList;
    }

    public void setCheckedList(List<T> checkedList) {
        this.checkedList = checkedList;
    }
}
