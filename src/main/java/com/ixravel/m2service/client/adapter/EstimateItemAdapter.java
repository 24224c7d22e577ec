/*
 * Lists estimate line items, each with its name, description and formatted price, plus an optional
 * menu icon. bind shows the given ObservableList and attaches an AdapterObservableListBinder so
 * later list changes update the rows; unbind detaches it. Row taps pass the item to
 * onItemClickListener, and menu taps pass the icon view and position to onItemMenuListener. Both
 * listeners are read at click time, and exceptions they throw are caught. isShowMenu sets icon
 * visibility for rows bound after it changes.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.functions.Actions;
import com.ixravel.pasadroid.widget.AdapterObservableListBinder;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.Locale;

public class EstimateItemAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private ObservableList<EstimateItemEntity> items;
    private AdapterObservableListBinder<EstimateItemEntity> binder;
    /**
     * False by default, which leaves the icon INVISIBLE.
     */
    private boolean isShowMenu=false;

    public void bind(ObservableList<EstimateItemEntity> items) {
        this.items = items;
        // Full refresh so rows match the new list before the binder starts forwarding
        // finer-grained changes.
        this.notifyDataSetChanged();
        binder = new AdapterObservableListBinder<>(this);
        binder.bind(items);
    }

    public void unbind() {
        if (binder != null)
            binder.unbind(items);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_estimate_item, parent, false);
        return new EstimateItemHolder(view);
    }

    private Actions.Action1<EstimateItemEntity> onItemClickListener;

    public void setOnItemClickListener(Actions.Action1<EstimateItemEntity> listener) {
        this.onItemClickListener = listener;
    }

    private Actions.Action2<View, Integer> onItemMenuListener;

    public void setOnItemMenuListener(Actions.Action2<View, Integer> listener) {
        this.onItemMenuListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final EstimateItemAdapter.EstimateItemHolder viewHold = (EstimateItemAdapter.EstimateItemHolder) holder;

        viewHold.itemView.setOnClickListener(v -> {
            // The field is copied to a local before the null check, so the check and the call use
            // the same listener.
            Actions.Action1<EstimateItemEntity> listener = onItemClickListener;
            if (listener != null) {
                try {
                    // The adapter position is read at click time so the item matches the row's
                    // current place after moves.
                    listener.run(items.get(holder.getAdapterPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewHold.bindData(items.get(position));

        viewHold.ivMenu.setOnClickListener(v -> {
            Actions.Action2<View, Integer> listener = onItemMenuListener;
            if (listener != null) {
                try {
                    // The menu listener gets the position, not the item; the caller looks the item
                    // up itself.
                    listener.run(v, holder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // INVISIBLE rather than GONE keeps the icon's space, so row layout is the same whether or
        // not menus are shown.
        if (isShowMenu){
            ((EstimateItemHolder) holder).ivMenu.setVisibility(View.VISIBLE);
        }else{
            ((EstimateItemHolder) holder).ivMenu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public class EstimateItemHolder extends RecyclerViewHolder {
        private TextView tvEstimateItemName;
        private TextView tvDescribe;
        private TextView tvPrice;
        private ImageView ivMenu;

        public EstimateItemHolder(View view) {
            super(view);
            tvEstimateItemName = view.findViewById(R.id.tvEstimateItemName);
            tvDescribe = view.findViewById(R.id.tvDescribe);
            tvPrice = view.findViewById(R.id.tvPrice);
            ivMenu = view.findViewById(R.id.ivMenu);
        }

        public void bindData(EstimateItemEntity item) {
            tvEstimateItemName.setText(item.getName());
            // The price shown is computed by calCost(), not read from a stored total.
            tvPrice.setText(getPriceText(item.calCost(), item.getUnit()));
            tvDescribe.setText(item.getDescribe());
        }

        private String getPriceText(double price, String unit) {
            StringBuilder builder = new StringBuilder();
            builder.append("$");
            // Formatted to two decimals in the default locale, so some locales show a comma as the
            // separator. For example, 12.5 with unit hr gives "$12.50 hr".
            builder.append(String.format(Locale.getDefault(), "%.2f", price));
            builder.append(" ");

            // With an empty unit the text keeps its trailing space, for example "$12.50 ".
            if (!StringUtils.isEmpty(unit)) builder.append(unit);

            return builder.toString();
        }
    }

    public boolean isShowMenu() {
        return isShowMenu;
    }

    public void setShowMenu(boolean showMenu) {
        isShowMenu = showMenu;
    }
}
