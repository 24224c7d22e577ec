/*
 * Shows a jobsite's file documents using the same shared row view and holder base as the other
 * jobsite document lists. The bind method swaps in the list and click listener and redraws; unbind
 * clears both, and a missing list counts as empty. The inner holder picks each row's icon with
 * ChatHelper from the stored file name and shows the URL-decoded name.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.utils.ChatHelper;
import com.ixravel.m2service.client.viewholder.BaseJobsiteDocumentsHolder;
import com.ixravel.pasadroid.utils.FileHelper;

import java.util.List;

public class JobsiteFileAdapter extends RecyclerView.Adapter<JobsiteFileAdapter.JobsiteFileHolder> {
    private List<JobsiteDocument> list;
    private BaseJobsiteDocumentsHolder.ItemClickedListener listener;

    /**
     * Holds the caller's list by reference and refreshes all rows.
     */
    public void bind(List<JobsiteDocument> list, BaseJobsiteDocumentsHolder.ItemClickedListener listener) {
        this.list = list;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Clears the references without notifying, after which getItemCount reports 0.
     */
    public void unbind() {
        this.list = null;
        this.listener = null;
    }

    @NonNull
    @Override
    public JobsiteFileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = BaseJobsiteDocumentsHolder.createItemView(parent);
        return new JobsiteFileHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull JobsiteFileHolder holder, int position) {
        holder.bindData(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class JobsiteFileHolder extends BaseJobsiteDocumentsHolder {
        JobsiteFileHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public int getIconId(MessageEntity item) {
            // Expects FileMessageContent; other content types throw ClassCastException here and in
            // getFileName.
            FileMessageContent content1 = (FileMessageContent) item.getContent();
            // The icon is chosen from the raw stored name, before any decoding.
            int icon = ChatHelper.getIconResource(content1.getFileName());
            return icon;
        }

        @Override
        public String getFileName(MessageEntity item) {
            FileMessageContent content = (FileMessageContent) item.getContent();
            String name = content.getFileName();
            // Only the displayed name passes through FileHelper.urlDecode; the icon lookup above
            // does not.
            return FileHelper.urlDecode(name);
        }
    }
}
