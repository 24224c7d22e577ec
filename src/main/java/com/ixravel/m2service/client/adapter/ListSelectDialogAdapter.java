/*
 * Generic checkable list for a selection dialog. Each row shows its item's toString text, and a
 * check icon appears when the base class reports that position as checked. Row taps go to the base
 * class's onItemClick.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.viewholder.ListSelectDialogViewHolder;
import com.ixravel.pasadroid.widget.CheckRecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class ListSelectDialogAdapter<T> extends CheckRecyclerViewAdapter<T> {


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ListSelectDialogViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final ListSelectDialogViewHolder selectHolder = (ListSelectDialogViewHolder) holder;
        T item = getItem(position);
        selectHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(selectHolder);
            }
        });
        // The item must be non-null, since toString is called on it.
        selectHolder.getTvContent().setText(item.toString());
        boolean itemChecked = isItemChecked(position);
        // INVISIBLE rather than GONE keeps the icon's space, so the text stays in the same place
        // whether the row is checked or not.
        if (itemChecked) {
            selectHolder.getIvCheck().setVisibility(View.VISIBLE);
        } else {
            selectHolder.getIvCheck().setVisibility(View.INVISIBLE);
        }
    }
}
