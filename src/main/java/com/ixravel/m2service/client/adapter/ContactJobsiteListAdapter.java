/*
 * Shows a view model's sorted list of Project items as clickable rows. bind takes the view model's
 * SortedList and registers a SortedListAdapterListener built around this adapter, so list changes
 * reach the RecyclerView as notifications. unbind removes that listener again. Each row's holder
 * forwards taps on its dialogContainer to the MyListener set through setListener, passing that
 * row's Project.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.databinding.ItemJobsiteBinding;
import com.ixravel.m2service.client.viewModel.ContactInformationViewModel;
import com.ixravel.m2service.client.viewholder.JobsiteListHolder;
import com.ixravel.m2service.client.widget.SortedListAdapterListener;

public class ContactJobsiteListAdapter extends RecyclerView.Adapter<ContactJobsiteListAdapter.JobsiteFragmentListHolder> {

    private MyListener listener;

    private SortedList<Project> items;

    /**
     * Built with this adapter as its target; the same instance is passed to both register and
     * unregister so the view model can drop it.
     */
    private SortedListAdapterListener adapterListener = new SortedListAdapterListener(this);

    public ContactJobsiteListAdapter() {
        super();
        // Stable ids let RecyclerView match rows across SortedList updates; getItemId supplies
        // them from Project ids, so each project needs a distinct id.
        setHasStableIds(true);
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public void bind(ContactInformationViewModel viewModel) {
        items = viewModel.getItems();
        viewModel.registerAdapterListener(adapterListener);
    }

    public void unbind(ContactInformationViewModel viewModel) {
        // A null view model is skipped, so unbind is then a no-op.
        if (viewModel != null) {
            viewModel.unregisterAdapterListener(adapterListener);
        }
    }

    @NonNull
    @Override
    public ContactJobsiteListAdapter.JobsiteFragmentListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemJobsiteBinding mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_jobsite, parent, false);
        return new JobsiteFragmentListHolder(mDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactJobsiteListAdapter.JobsiteFragmentListHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero until bind runs, since items is only assigned there.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    class JobsiteFragmentListHolder extends JobsiteListHolder {
        public JobsiteFragmentListHolder(@NonNull ItemJobsiteBinding mDataBinding) {
            super(mDataBinding);
        }

        @Override
        public void bind(Project item) {
            super.bind(item);

            // The listener field is read when the click happens, not when the row is bound, so a
            // listener set or cleared later still applies to rows already on screen.
            getmDataBinding().dialogContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public interface MyListener {
        void onItemClick(Project project);
    }
}
