/*
 * Shows the CreateJobsiteViewModel's sorted contacts as checkable rows for picking members. bind
 * takes the view model's SortedList and registers a ContactSortedListAdapterListener so list
 * changes reach this adapter; unbind clears the list and removes that listener. Tapping a row
 * passes its current position to CheckRecyclerAdapter's checkItemAt. It also supplies the
 * IContactLetter hooks read by a ContactLetterItemDecoration, and it has no header rows.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.viewModel.CreateJobsiteViewModel;
import com.ixravel.m2service.client.viewholder.CheckContactHolder;
import com.ixravel.m2service.client.widget.ContactLetterItemDecoration;
import com.ixravel.m2service.client.widget.ContactSortedListAdapterListener;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/*
 * 创建空间新增成员适配器
 */
public class CreateJobsiteAdapter extends CheckRecyclerAdapter<ContactEntity>
        implements ContactLetterItemDecoration.IContactLetter {

    private ContactSortedListAdapterListener adapterListener = new ContactSortedListAdapterListener(this);

    private SortedList<ContactEntity> list;

    public CreateJobsiteAdapter(CheckType type) {
        super(type);
        // Stable ids come from each contact's user id in getItemId.
        setHasStableIds(true);
    }

    public void bind(CreateJobsiteViewModel viewModel) {
        list = viewModel.getContacts();
        viewModel.registerAdapterListener(adapterListener);
    }

    public void unbind(CreateJobsiteViewModel viewModel) {
        // Nulling the list makes getItemCount return zero after unbind.
        list = null;
        viewModel.unregisterAdapterListener(adapterListener);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CheckContactHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder viewHold, int position) {
        CheckContactHolder holder = (CheckContactHolder) viewHold;
        holder.bind(list.get(position), isItemChecked(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the row may have moved since it was
                // bound. NO_POSITION means the row is not currently placed in the adapter, and the
                // click is ignored.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    checkItemAt(current);
                }}});
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getUserId();
    }

    @Override
    public ContactEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public SortedList<ContactEntity> getItems() {
        return list;
    }

    @Override
    public int getHeaderCount() {
        // No header rows, so adapter positions index the list directly.
        return 0;
    }
}
