/*
 * Shows the contacts of a view model's sorted list as checkable rows, with nothing shown until
 * bind. Bind takes the list and registers adapterListener, which wraps this adapter, with the view
 * model's callback. Unbind drops the list and unregisters that listener. A row click checks the
 * item at the row's current position.
 */
package com.ixravel.m2service.client.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.viewModel.AddMemberViewModel;
import com.ixravel.m2service.client.viewholder.CheckContactHolder;
import com.ixravel.m2service.client.widget.ContactLetterItemDecoration;
import com.ixravel.m2service.client.widget.ContactSortedListAdapterListener;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/**
 * Contacts that can be checked to be added to a project, from the view model's sorted list.
 */
public class AddMemberAdapter extends CheckRecyclerAdapter<ContactEntity>
        implements ContactLetterItemDecoration.IContactLetter {

    private ContactSortedListAdapterListener adapterListener = new ContactSortedListAdapterListener(this);

    private SortedList<ContactEntity> list;

    public AddMemberAdapter(CheckType type) {
        super(type);
        // Row ids come from each contact's user id in getItemId, so no two rows may share a user
        // id.
        setHasStableIds(true);
    }

    public void bind(AddMemberViewModel viewModel) {
        list = viewModel.getItems();
        viewModel.getCallback().registerListener(adapterListener);
    }

    public void unbind(AddMemberViewModel viewModel) {
        // With the list null, getItemCount reports zero rows, so nothing reads the list after
        // unbind.
        list = null;
        viewModel.getCallback().unregisterListener(adapterListener);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CheckContactHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder viewHolder, int position) {
        CheckContactHolder holder = (CheckContactHolder) viewHolder;
        // There are no header rows, so the row position is also the index of the contact and of
        // its check state.
        holder.bind(list.get(position), isItemChecked(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind call, because the sorted
            // list may have moved the row since then; NO_POSITION means the row is no longer in
            // the adapter.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                checkItemAt(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before bind and after unbind there are no rows.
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
        return 0;
    }
}
