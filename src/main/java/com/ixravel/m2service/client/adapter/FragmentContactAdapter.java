/*
 * Shows a contact list with one fixed header row at position 0, followed by the contacts from the
 * view model's SortedList. bind takes that list and registers a ContactSortedListAdapterListener
 * that wraps this adapter; unbind unregisters it and clears the list and both callbacks. Contact
 * rows are offset by getHeaderCount, so list index equals adapter position minus one. The header
 * binds the shared hasUnread ObservableBoolean, so setHasUnread can change the header through data
 * binding without rebinding the row. getItems and getHeaderCount come from IContactLetter and
 * expose the same list and offset.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.databinding.HeaderContactsListBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.viewModel.ContactViewModel;
import com.ixravel.m2service.client.viewholder.ContactViewHolder;
import com.ixravel.m2service.client.widget.ContactLetterItemDecoration;
import com.ixravel.m2service.client.widget.ContactSortedListAdapterListener;

public class FragmentContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ContactLetterItemDecoration.IContactLetter {

    /**
     * Null before bind and after unbind; getItemCount then reports only the header.
     */
    private SortedList<ContactEntity> list;
    private IHeaderContactClickCallback headerContactClickCallback;
    private ContactViewHolder.IContactItemClickCallback itemClickCallback;
    /**
     * One instance for the adapter's lifetime, handed to the header binding, so set calls reach
     * whichever header is bound.
     */
    private ObservableBoolean hasUnread = new ObservableBoolean();

    /**
     * Callbacks are stored before the list and listener, so rows bound after registration already
     * see them.
     */
    public void bind(ContactViewModel contactViewModel,
                     IHeaderContactClickCallback headerContactClickCallback,
                     ContactViewHolder.IContactItemClickCallback itemClickCallback) {
        this.headerContactClickCallback = headerContactClickCallback;
        this.itemClickCallback = itemClickCallback;
        list = contactViewModel.getContacts();
        contactViewModel.registerAdapterListener(sortedListListener);
    }

    /**
     * Clearing the list makes getItemCount fall back to the header alone; clearing the callbacks
     * makes later header binds pass null, which the header click handlers check for.
     */
    public void unbind(ContactViewModel contactViewModel) {
        list = null;
        contactViewModel.unregisterAdapterListener(sortedListListener);
        headerContactClickCallback = null;
        itemClickCallback = null;
    }

    /**
     * Created with the adapter itself when the adapter is constructed, so the same listener object
     * is both registered and unregistered.
     */
    private ContactSortedListAdapterListener sortedListListener = new ContactSortedListAdapterListener(this);
    private static final int HEADER_TYPE = 1, CONTACT_TYPE = 2;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_TYPE) {
            HeaderContactsListBinding headerContactsListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.header_contacts_list,
                    parent,
                    false);
            holder = new HeaderViewHolder(headerContactsListBinding);
        } else {
            holder = ContactViewHolder.createHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a header count of 1, only position 0 goes to the header branch.
        if (position < getHeaderCount()) {
            HeaderViewHolder headerViewHolder = ((HeaderViewHolder) holder);
            headerViewHolder.binding.setHasUnread(hasUnread);
            headerViewHolder.binding.executePendingBindings();
            headerViewHolder.bind(headerContactClickCallback);
        } else {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // The header offset is subtracted, so adapter position 3 shows list.get(2).
            contactViewHolder.getBinding().setContact(list.get(position-getHeaderCount()));
            contactViewHolder.getBinding().executePendingBindings();
            contactViewHolder.bind(itemClickCallback);
        }
    }

    @Override
    public int getItemCount() {
        // For example 5 contacts give 6 rows, and a null list gives 1.
        return list == null ? getHeaderCount() : list.size() + getHeaderCount();
    }

    @Override
    public SortedList<ContactEntity> getItems() {
        return list;
    }

    public void setHasUnread(boolean hasUnread) {
        this.hasUnread.set(hasUnread);
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position==0 ? HEADER_TYPE : CONTACT_TYPE;
    }

    public interface IHeaderContactClickCallback {
        void onInvitationsClick();
        void onSearchClick();
        void onSendSms();
        void onSendEmail();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderContactsListBinding binding;

        HeaderViewHolder(HeaderContactsListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The callback is captured from the argument at bind time, and each click checks it for
         * null because unbind leaves the field null for later binds.
         */
        public void bind(IHeaderContactClickCallback headerContactClickCallback) {
            binding.clInvitation.setOnClickListener(view -> {
                if (headerContactClickCallback != null) {
                    headerContactClickCallback.onInvitationsClick();
                }
            });
            binding.clSearch.setOnClickListener(view -> {
                if (headerContactClickCallback != null) {
                    headerContactClickCallback.onSearchClick();
                }
            });
            binding.clSendEmail.setOnClickListener(view -> {
                if (headerContactClickCallback != null) {
                    headerContactClickCallback.onSendEmail();
                }
            });
            binding.clSendText.setOnClickListener(view -> {
                if (headerContactClickCallback != null) {
                    headerContactClickCallback.onSendSms();
                }
            });
        }
    }


}
