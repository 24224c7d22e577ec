/*
 * Shows the projects held in a SearchProjectViewModel's SortedList as jobsite rows. The list
 * belongs to the view model, and its changes reach this adapter through the
 * SortedListAdapterListener registered in bind. bind must run before rows are requested. unbind
 * only detaches the listener and keeps the last list.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.databinding.ItemJobsiteBinding;
import com.ixravel.m2service.client.viewModel.SearchProjectViewModel;
import com.ixravel.m2service.client.viewholder.JobsiteListHolder;
import com.ixravel.m2service.client.widget.SortedListAdapterListener;

public class SearchListAdapter extends RecyclerView.Adapter<JobsiteListHolder> {

    private SortedList<Project> mItems;
    /**
     * Created with this adapter so SortedList callbacks can be forwarded to it as change
     * notifications.
     */
    private SortedListAdapterListener adapterListener = new SortedListAdapterListener(this);
    private MyListener mListener;

    public SearchListAdapter() {
        // Stable ids taken from Project.getId let RecyclerView keep views across SortedList moves;
        // each project needs a distinct id.
        setHasStableIds(true);
    }

    public void setListener(MyListener mListener) {
        this.mListener = mListener;
    }

    public void bind(SearchProjectViewModel viewModel) {
        mItems = viewModel.getItems();
        viewModel.registerAdapterListener(adapterListener);
    }

    public void unbind(SearchProjectViewModel viewModel) {
        if (viewModel != null) {
            viewModel.unregisterAdapterListener(adapterListener);
        }
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    @Override
    public JobsiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemJobsiteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_jobsite, parent, false);
        return new JobsiteListHolder(binding);
    }

    @Override
    public void onBindViewHolder(JobsiteListHolder holder, int position) {
        Project model = mItems.get(position);
        holder.bind(model);
        holder.showStickTop(model);
        // The click reports the Project captured at bind time, and does nothing until setListener
        // supplies a listener.
        holder.getmDataBinding().dialogContainer.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before bind, so an empty list is shown rather than reading a null list.
        return mItems == null ? 0 : mItems.size();
    }

    public interface MyListener {
        void onItemClick(Project currentProject);
    }
}
