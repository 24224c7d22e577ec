/*
 * Lists tax rates, each showing its name and percentage next to a switch that turns it on or off.
 * Flipping a switch writes the new state into that TaxRateEntity and then runs the optional
 * switchChangeListener, so the caller can react to the changed items. indexOfItem finds a rate by
 * its tax id rather than by object identity.
 */
package com.ixravel.m2service.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.functions.Actions;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/**
 * 编辑明细的税率选择
 */
public class EditEstimateItemTaxAdapter extends RecyclerViewAdapter<TaxRateEntity> {
    private Actions.Action switchChangeListener;

    @Override
    public int indexOfItem(TaxRateEntity item) {
        for (int i = 0; i < this.getItemCount(); i++) {
            // Matching on tax id lets a different instance of the same rate be found; the method
            // returns -1 when nothing matches.
            if (this.getItem(i).getTaxId() == (item.getTaxId())) return i;
        }
        return -1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_edit_estimate_item_tax, parent, false);
        return new EditEstimateItemTaxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final EditEstimateItemTaxViewHolder viewHold = (EditEstimateItemTaxViewHolder) holder;
        final TaxRateEntity taxRate = getItem(position);

        String name = getTaxRateName(holder.itemView.getContext(), taxRate);
        viewHold.tvTaxName.setText(name);

        // The listener is cleared before setChecked because a recycled holder still carries the
        // listener from its previous rate. Setting the state with that listener attached would
        // write this rate's value into the earlier entity.
        viewHold.sthChecked.setOnCheckedChangeListener(null);
        viewHold.sthChecked.setChecked(taxRate.isOpen());

        viewHold.sthChecked.setOnCheckedChangeListener((buttonView, isChecked) -> {
            taxRate.setOpen(isChecked);
            if (switchChangeListener != null) {
                try {
                    // Exceptions thrown by the action are printed and swallowed, so a failing
                    // callback does not escape the switch handler.
                    switchChangeListener.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String getTaxRateName(Context context, TaxRateEntity item) {
        // The name and percent fill the text_estimate_item format string.
        return context.getString(R.string.text_estimate_item, item.getName(), item.getPercent());
    }

    public void setSwitchChangeListener(Actions.Action switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    public class EditEstimateItemTaxViewHolder extends RecyclerViewHolder {
        private TextView tvTaxName;
        private Switch sthChecked;

        EditEstimateItemTaxViewHolder(View view) {
            super(view);
            tvTaxName = view.findViewById(R.id.tvTaxName);
            sthChecked = view.findViewById(R.id.sthChecked);
        }

        public TextView getTvTaxName() {
            return tvTaxName;
        }

        public Switch getSthChecked() {
            return sthChecked;
        }
    }
}
