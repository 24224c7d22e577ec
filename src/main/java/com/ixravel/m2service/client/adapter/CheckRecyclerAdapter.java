package com.ixravel.m2service.client.adapter;

import com.ixravel.pasadroid.widget.CheckRecyclerViewAdapter;

/**
 * Adapter whose rows can be checked, with the check type fixed at construction. The check logic
 * (and the CheckType enum) is pasadroid's {@link CheckRecyclerViewAdapter}; subclasses supply the
 * items through getItem.
 */
public abstract class CheckRecyclerAdapter<T> extends CheckRecyclerViewAdapter<T> {

    protected CheckRecyclerAdapter(CheckType checkType) {
        setCheckType(checkType);
    }

    /**
     * Checks the item at the data position as the check type says and redraws the rows, which
     * for Single also clears the mark of the item checked before.
     */
    @Override
    public void checkItemAt(int position) {
        super.checkItemAt(position);
        notifyDataSetChanged();
    }
}
