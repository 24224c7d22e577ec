/*
 * Lists tax rates, showing each name and its percent to two decimals, sends row taps to the base
 * adapter's onItemClick, and matches items by tax id rather than by object.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.viewholder.EstimateTaxesHolder;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.text.DecimalFormat;

public class EstimateTaxesAdapter extends RecyclerViewAdapter<TaxRateEntity> {
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final EstimateTaxesHolder holder = EstimateTaxesHolder.create(parent);
        // Set once per holder when it is created; the holder is passed so the tapped row is
        // resolved at click time, not fixed at creation.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        EstimateTaxesHolder taxesHolder = (EstimateTaxesHolder) holder;
        TaxRateEntity item = getItem(position);
        taxesHolder.getTvName().setText(item.getName());
        try {
            // The "0.00" pattern always shows two decimals, so 7.5 is shown as "7.50%" and 8 as
            // "8.00%".
            DecimalFormat formatter = new DecimalFormat("0.00");
            String decimalValue = formatter.format(item.getPercent());
            taxesHolder.getTvPercent().setText(decimalValue + "%");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int indexOfItem(TaxRateEntity item) {
        for (int i = 0; i < getItemCount(); i++) {
            TaxRateEntity taxRateEntity = getItem(i);
            if(taxRateEntity.getTaxId() == item.getTaxId()){
                return i;
            }
        }
        return -1;
    }
}
