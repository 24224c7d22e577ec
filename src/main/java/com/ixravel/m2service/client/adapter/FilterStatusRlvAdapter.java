/*
 * Shows a list of status strings, marks the row whose text equals the current type with a visible
 * image, and reports a tap by passing the tapped status string to the registered listener.
 */
package com.ixravel.m2service.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;

import java.util.List;

public class FilterStatusRlvAdapter extends RecyclerView.Adapter<FilterStatusRlvAdapter.StatusViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private List<String> mStatus;
    private String mType;

    /**
     * The list and type are kept as given; type must not be null, because each bind calls
     * contentEquals on it.
     */
    public FilterStatusRlvAdapter(Context context, List<String> status, String type) {
        mContext = context;
        mStatus = status;
        mType = type;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_layout, viewGroup, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        holder.mTextView.setText(mStatus.get(position));
        // contentEquals needs an exact, case-sensitive match to show the mark, so "Open" and
        // "open" do not match.
        if (mType.contentEquals(mStatus.get(position))) {
            holder.mImg.setVisibility(View.VISIBLE);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        // The listener is called with no null check, so setOnItemClickListener must run before any
        // row can be tapped; the position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            mOnItemClickListener.onItemClick(mStatus.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return mStatus.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the status text of the tapped row.
         */
        void onItemClick(String type);
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private ImageView mImg;

        StatusViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv);
            mImg = itemView.findViewById(R.id.img);
        }
    }
}
