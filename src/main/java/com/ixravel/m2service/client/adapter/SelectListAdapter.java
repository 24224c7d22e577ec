/*
 * Shows the projects of a SelectProjectViewModel's SortedList as jobsite rows, with the same
 * structure as the search list. The view model owns the list, and changes arrive through the
 * SortedListAdapterListener that bind registers. bind has to run before any row is shown. unbind
 * removes that listener without dropping the list reference.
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
import com.ixravel.m2service.client.viewModel.SelectProjectViewModel;
import com.ixravel.m2service.client.viewholder.JobsiteListHolder;
import com.ixravel.m2service.client.widget.SortedListAdapterListener;

public class SelectListAdapter extends RecyclerView.Adapter<JobsiteListHolder> {
    private SortedList<Project> mItems;
    /**
     * Wraps this adapter so that inserts, removals and moves in the SortedList become RecyclerView
     * notifications.
     */
    private SortedListAdapterListener adapterListener = new SortedListAdapterListener(this);
    private SelectListAdapter.MyListener mListener;

    public SelectListAdapter() {
        // Ids come from Project.getId, so each project in the list must have its own id for stable
        // ids to hold.
        setHasStableIds(true);
    }

    public void setListener(MyListener mListener) {
        this.mListener = mListener;
    }

    public void bind(SelectProjectViewModel viewModel) {
        mItems = viewModel.getItems();
        viewModel.registerAdapterListener(adapterListener);
    }

    /**
     * A null view model is skipped; the list reference stays set after unbinding.
     */
    public void unbind(SelectProjectViewModel viewModel) {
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
        // The listener receives the Project bound to this holder at bind time; clicks are ignored
        // while no listener is set.
        holder.getmDataBinding().dialogContainer.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until bind supplies the SortedList.
        return mItems == null ? 0 : mItems.size();
    }

    public interface MyListener {
        void onItemClick(Project currentProject);
    }
}
