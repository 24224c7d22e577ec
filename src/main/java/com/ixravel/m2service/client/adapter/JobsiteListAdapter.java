package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.databinding.ItemJobsiteBinding;
import com.ixravel.m2service.client.viewModel.JobsiteListViewModel;
import com.ixravel.m2service.client.viewholder.JobsiteListHolder;
import com.ixravel.m2service.client.widget.SortedListAdapterListener;

/**
 * Displays jobsite projects from a view model's SortedList, with stable row ids taken from project
 * ids. The bind method adopts the view model's list and registers a SortedListAdapterListener
 * built around this adapter; unbind removes that registration. Each row forwards taps and long
 * presses to an optional listener. A long press also passes the last touch point inside the row,
 * recorded by a touch listener that does not consume the event.
 */
public class JobsiteListAdapter extends RecyclerView.Adapter<JobsiteListAdapter.JobsiteFragmentListHolder> {

    /**
     * Owned by the view model and not copied; it stays null until bind, giving a count of 0.
     */
    private SortedList<Project> mItems;
    /**
     * A single instance per adapter, so the same object is registered in bind and unregistered in
     * unbind.
     */
    private SortedListAdapterListener adapterListener = new SortedListAdapterListener(this);
    private MyListener mListener;

    public JobsiteListAdapter() {
        // Stable ids have to be enabled before any observer is attached, which is why this happens
        // in the constructor.
        setHasStableIds(true);
    }

    public void setListener(MyListener listener) {
        this.mListener = listener;
    }

    public void bind(JobsiteListViewModel viewModel) {
        mItems = viewModel.getItems();
        viewModel.registerAdapterListener(adapterListener);
    }

    /**
     * Null-safe. It leaves mItems in place, so the last list can still be read after unbinding.
     */
    public void unbind(JobsiteListViewModel viewModel) {
        if (viewModel != null) {
            viewModel.unregisterAdapterListener(adapterListener);
        }
    }

    @NonNull
    @Override
    public JobsiteFragmentListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemJobsiteBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_jobsite, parent, false);
        return new JobsiteFragmentListHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull JobsiteFragmentListHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public long getItemId(int position) {
        Project item = mItems.get(position);
        // The project id becomes the stable id, so ids must be unique within the list.
        return item.getId();
    }

    public interface MyListener {
        void onItemClick(Project project);

        void onItemLongClick(View view, Project project, int[] location);
    }

    class JobsiteFragmentListHolder extends JobsiteListHolder {
        /**
         * One buffer per holder, overwritten by every touch. The listener receives this same array
         * instance, so later touches change what it holds.
         */
        private int[] touchLocation = new int[2];

        public JobsiteFragmentListHolder(ItemJobsiteBinding mDataBinding) {
            super(mDataBinding);
        }

        @Override
        public void bind(Project item) {
            super.bind(item);
            showStickTop(item);
            // Listeners are set again on each bind so that they capture the item currently shown.
            getmDataBinding().dialogContainer.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            });
            // Returning false lets the event continue to click and long-click handling. getX and
            // getY are relative to the container.
            getmDataBinding().dialogContainer.setOnTouchListener((v, event) -> {
                touchLocation[0] = (int) event.getX();
                touchLocation[1] = (int) event.getY();
                return false;
            });
            getmDataBinding().dialogContainer.setOnLongClickListener(v -> {
                // Marks the container as selected before notifying; nothing in this adapter clears
                // that state.
                getmDataBinding().dialogContainer.setSelected(true);
                if (mListener != null) {
                    mListener.onItemLongClick(v, item, touchLocation);
                }
                // Returning true consumes the long press so that a click does not also fire.
                return true;
            });
        }
    }
}
