package com.ixravel.m2service.client.adapter;

import android.view.View;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.viewholder.ContactHolder;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class InviteContactRecyclerViewAdapter extends ContactRecyclerViewAdapter {
    /**
     * Read once in the constructor; a row whose user id equals it never shows the invite button.
     */
    private int myUserId;

    public InviteContactRecyclerViewAdapter() {
        myUserId = AppContext.getInstance().getUser().getId();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        final ContactHolder contactHolder = (ContactHolder) holder;
        ContactEntity item = getItem(i);
        contactHolder.getTvInvite().setOnClickListener(v -> onMenuClick(v, contactHolder));
        checkInviteVisibility(contactHolder, item);
    }

    /**
     * A visible button clears the row's click listener. A hidden button gives the row a click that
     * goes to onItemClick.
     */
    private void doInviteVisibility(ContactHolder contactHolder, int visible) {
        contactHolder.getTvInvite().setVisibility(visible);
        if (visible == View.VISIBLE) {
            contactHolder.itemView.setOnClickListener(null);
        } else {
            contactHolder.itemView.setOnClickListener(v -> onItemClick(contactHolder));
        }
    }

    private void checkInviteVisibility(ContactHolder contactHolder, ContactEntity contactEntity) {
        if (contactEntity.getUserId() == myUserId) {
            doInviteVisibility(contactHolder, View.GONE);
        } else {
            // A returned contact with an id of 0 or less is treated like a missing contact, and
            // the button shows. An error from the lookup also shows it.
            AppContext.getInstance().getContactDao()
                    .getContactByIdObservable(contactEntity.getUserId())
                    .subscribe(contact -> {
                        if (contact.getId() <= 0) {
                            doInviteVisibility(contactHolder, View.VISIBLE);
                        } else {
                            doInviteVisibility(contactHolder, View.GONE);
                        }
                    }, throwable -> {
                        doInviteVisibility(contactHolder, View.VISIBLE);
                    });
        }
    }
}
