/*
 * Shows one contract attached to an estimate: its name, its information text and an optional
 * status label. bind also routes taps to a listener. create inflates the row through the base
 * class helper.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class EstimateContractsHolder extends RecyclerViewHolder {
    private TextView tvName;
    private TextView tvTerms;
    private TextView tvStatus;

    public static EstimateContractsHolder create(ViewGroup parent) {
        View v = inflateView(parent, R.layout.recycler_item_estimate_contracts);
        return new EstimateContractsHolder(v);
    }

    public EstimateContractsHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvContractsName);
        tvStatus = itemView.findViewById(R.id.tvContractsStatus);
        tvTerms = itemView.findViewById(R.id.tvContractsTerms);
    }

    public void bind(ContractEntity contract, IItemClickedListener cl,boolean showStatus) {
        // The listener is set again on each bind and captures this bind's contract, so recycled
        // rows report the right item; a null listener leaves the row inert.
        itemView.setOnClickListener(v -> {
            if (cl != null) {
                cl.onItemClicked(contract);
            }
        });
        tvName.setText(contract.getName());
        tvTerms.setText(contract.getInformation());
        // GONE removes the status label from the layout when showStatus is false, so the remaining
        // text reflows.
        tvStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
    }

    public interface IItemClickedListener {
        void onItemClicked(ContractEntity contract);
    }
}
