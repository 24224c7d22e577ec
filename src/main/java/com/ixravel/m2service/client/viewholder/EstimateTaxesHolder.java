/*
 * Holds the name and percent views of one tax row in an estimate and binds no data, so the adapter
 * writes through the getters. The setters replace only the stored references, not the views inside
 * the row.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class EstimateTaxesHolder extends RecyclerViewHolder {
    private TextView tvName;
    private TextView tvPercent;

    public static EstimateTaxesHolder create(ViewGroup parent) {
        // The base class inflateView builds the row from the tax layout for this parent.
        View v = inflateView(parent, R.layout.recycler_item_estimate_taxes);
        return new EstimateTaxesHolder(v);
    }

    public EstimateTaxesHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvTaxName);
        tvPercent = itemView.findViewById(R.id.tvTaxPercent);
    }

    public TextView getTvName() {
        return tvName;
    }

    public void setTvName(TextView tvName) {
        this.tvName = tvName;
    }

    public TextView getTvPercent() {
        return tvPercent;
    }

    public void setTvPercent(TextView tvPercent) {
        this.tvPercent = tvPercent;
    }
}
