/*
 * Holds the views of one estimate list row (title, date, total amount and menu icon) for an
 * adapter to fill and wire through the getters. The constructor is private, so create is the only
 * way to build a holder.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class EstimateViewHolder extends RecyclerViewHolder {
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvTotalMoney;
    private ImageView ivMenu;

    public static EstimateViewHolder create(ViewGroup parent) {
        // The row comes from the estimate item layout through the base class inflateView.
        View view = inflateView(parent, R.layout.item_estimate);

        return new EstimateViewHolder(view);
    }

    /**
     * All four views are looked up once, so the adapter only sets values on each bind.
     */
    private EstimateViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvTotalMoney = itemView.findViewById(R.id.tvTotalMoney);
        ivMenu = itemView.findViewById(R.id.ivMenu);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvTotalMoney() {
        return tvTotalMoney;
    }

    public ImageView getIvMenu() {
        return ivMenu;
    }
}
