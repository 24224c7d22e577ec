/*
 * Shows an EstimateListViewModel's sorted estimates as rows with a title, total and date. bind
 * reads the view model's SortedList and registers a SortedListAdapterListener on its callback, so
 * list changes are passed on as notifications; unbind removes that listener. mType decides whether
 * each row shows its menu icon, and row or menu taps go to the MyListener. The holder formats all
 * text from the estimate's order detail, which may be null.
 */
package com.ixravel.m2service.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.databinding.ItemEstimateNewBinding;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.viewModel.EstimateListViewModel;
import com.ixravel.m2service.client.widget.SortedListAdapterListener;

import java.text.DecimalFormat;

/**
 * 估算单列表适配器
 */
public class EstimateListAdapter extends RecyclerView.Adapter<EstimateListAdapter.EstimateItemHolder> {
    private SortedList<EstimateEntity> mItems;

    private SortedListAdapterListener adapterListener = new SortedListAdapterListener(this);

    /**
     * A value of 0 shows the menu icon on rows and any other value hides it; it applies only to
     * rows bound after it is set.
     */
    private int mType;

    public EstimateListAdapter() {
        super();
    }

    public void setType(int type) {
        this.mType = type;
    }

    private MyListener mListener;

    public void setListener(MyListener listener) {
        this.mListener = listener;
    }

    public void bind(EstimateListViewModel viewModel) {
        mItems = viewModel.getItems();
        viewModel.getCallback().registerListener(adapterListener);
    }

    public void unbind(EstimateListViewModel viewModel) {
        // A null view model is skipped, so unbind is then a no-op.
        if (viewModel != null) viewModel.getCallback().unregisterListener(adapterListener);
    }

    @NonNull
    @Override
    public EstimateItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_estimate_new, parent, false);
        return new EstimateItemHolder(mDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull EstimateItemHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.mItems == null ? 0 : this.mItems.size();
    }

    class EstimateItemHolder extends RecyclerView.ViewHolder {
        public ItemEstimateNewBinding mDataBinding;

        public EstimateItemHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
            // The cast holds because onCreateViewHolder always inflates item_estimate_new.
            mDataBinding = (ItemEstimateNewBinding) dataBinding;
        }

        void bind(Integer position) {
            // The estimate fetched here is captured by both click lambdas, so taps report the item
            // bound to the row, not one looked up at click time.
            EstimateEntity item = mItems.get(position);

            mDataBinding.tvTitle.setText(getTitle(mDataBinding.tvTitle.getContext(), item));
            mDataBinding.tvTotalMoney.setText(getTotalMoney(item));
            mDataBinding.tvDate.setText(getDate(item));
            mDataBinding.getRoot().setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            });

            //显示more操作
            mDataBinding.ivMenu.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
            mDataBinding.ivMenu.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMenuClick(v, item);
                }
            });
        }

        private String getTitle(Context context, EstimateEntity estimate) {
            // Falls back to "Estimate" when there is no order detail or its title is empty. The
            // result is then combined with the estimate number through the text_estimate_file_name
            // format.
            String title = estimate.getOrderDetail() == null ? null : estimate.getOrderDetail().getTitle();
            return context.getString(R.string.text_estimate_file_name, TextUtils.isEmpty(title) ? "Estimate" : title, estimate.getEstimateNumber());
        }

        private String getTotalMoney(EstimateEntity estimate) {
            // The pattern 0.00 forces two decimals and a leading zero; for example, 0.5 becomes
            // "$0.50". Without an order detail this returns null, and the TextView shows nothing.
            DecimalFormat df = new DecimalFormat("0.00");
            if (null == estimate.getOrderDetail()) {
                return null;
            } else {
                return "$" + df.format(estimate.getOrderDetail().getTotalMoney());
            }
        }

        private String getDate(EstimateEntity estimate) {
            String estimateNumber = String.valueOf(estimate.getEstimateNumber());

            if (null == estimate.getOrderDetail()) {
                return null;
            } else {
                String date = estimate.getOrderDetail().getDate();
                date = date == null ? "" : date;
                // A longer date string is cut to its first ten characters before the estimate
                // number is appended. A missing date becomes empty, so the text then starts with
                // the separator.
                date = date.length() > 10 ? date.substring(0, 10) : date;
                return date + " · " + estimateNumber;
            }
        }
    }

    public interface MyListener {
        void onItemClick(EstimateEntity estimate);

        void onMenuClick(View view, EstimateEntity estimate);
    }
}
