/*
 * Shows a jobsite's estimate documents using the shared jobsite-document row view and holder base.
 * The bind method swaps in the list and click listener and then redraws every row; unbind drops
 * both. While no list is held, the item count is 0, so no rows are bound. The inner holder
 * supplies only a fixed estimate icon and a display name built from the estimate's title and
 * number; everything else comes from the base holder.
 */
package com.ixravel.m2service.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.viewholder.BaseJobsiteDocumentsHolder;

import java.util.List;

public class JobsiteEstimatesAdapter extends RecyclerView.Adapter<JobsiteEstimatesAdapter.JobsiteEstimatesHolder> {
    private List<JobsiteDocument> list;
    private BaseJobsiteDocumentsHolder.ItemClickedListener listener;

    public JobsiteEstimatesAdapter() {
    }

    /**
     * Keeps the caller's list by reference and refreshes every row with notifyDataSetChanged.
     */
    public void bind(List<JobsiteDocument> list, BaseJobsiteDocumentsHolder.ItemClickedListener listener) {
        this.list = list;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Clears both references without notifying the RecyclerView, after which getItemCount returns
     * 0.
     */
    public void unbind() {
        this.list = null;
        this.listener = null;
    }

    @NonNull
    @Override
    public JobsiteEstimatesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = BaseJobsiteDocumentsHolder.createItemView(parent);
        return new JobsiteEstimatesHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull JobsiteEstimatesHolder holder, int position) {
        // The list is non-null here, because a null list gives a count of 0 and so no positions to
        // bind.
        holder.bindData(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class JobsiteEstimatesHolder extends BaseJobsiteDocumentsHolder {
        JobsiteEstimatesHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public int getIconId(MessageEntity item) {
            return R.drawable.ic_file_estimate;
        }

        @Override
        public String getFileName(MessageEntity item) {
            // The cast expects every message in this list to carry EstimateMessageContent; any
            // other content type throws ClassCastException.
            EstimateMessageContent content = (EstimateMessageContent) item.getContent();
            String name = content.getTitle();
            String estimateNumber = content.getEstimateNumber();
            // A null or empty title falls back to "Estimate". For example, a null title with
            // number "12" formats text_estimate_message_name with ("Estimate", "12"). The number
            // is passed unchanged, even if it is null.
            if (TextUtils.isEmpty(name)) {
                name = "Estimate";
            }
            String text = StringUtils.getString(R.string.text_estimate_message_name, name, estimateNumber);
            return text;
        }
    }
}
