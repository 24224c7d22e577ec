/*
 * Shows a list of invitations, each with the contact's avatar and name, an accept/resend button
 * and, only for pending invitations the current user sent, a "Pending" line with the creation
 * date. The current user's id is read once at construction and decides, row by row, whether that
 * user is the inviter. Taps on the button go through the holder's current position to an optional
 * listener, while whole-row taps go to the base class's onItemClick. The sortData and
 * calculatePosition overrides share one order: newest creation date first, with undated
 * invitations last.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.viewholder.InvitationViewHolder;
import com.ixravel.pasadroid.utils.UtcTimeUtils;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class InvitationRecyclerViewAdapter extends SortRecyclerViewAdapter<Invitation> {
    /**
     * Compared with each invitation's inviter id during binding, so rows are judged against the
     * user who was signed in when the adapter was built.
     */
    private int myUserId;
    /**
     * Optional; while it is null, button taps do nothing.
     */
    private IOnAcceptOrResendClickListener acceptOrResendClickListener;

    public InvitationRecyclerViewAdapter() {
        // Needs AppContext to hold a user at construction, since getId is called on it directly.
        myUserId = AppContext.getInstance().getUser().getId();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final InvitationViewHolder holder = InvitationViewHolder.create(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder);
            }
        });
        // The listener is attached once per holder, not on every bind, so it must look up the row
        // when the click happens.
        holder.getTvAcceptOrResend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder is recycled across rows;
                // it is checked with isPositionValid before getItem is called.
                int position = holder.getAdapterPosition();
                if (isPositionValid(position)) {
                    if (acceptOrResendClickListener != null) {
                        Invitation item = getItem(position);
                        acceptOrResendClickListener.onAcceptOrResend(position, item);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Invitation invitation = getItem(position);
        InvitationViewHolder invitationHolder = (InvitationViewHolder) holder;
        GlideApp.with(invitationHolder.getIvIcon())
                .load(invitation.getContact().getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(invitationHolder.getIvIcon());
        invitationHolder.getTvName().setText(invitation.getContact().getUser().getFullName());
        // isPending is just the negation of accepted, so !isPending passed below is the accepted
        // flag.
        boolean accepted = invitation.isAccepted();
        boolean isPending = !accepted;
        boolean isInviter = invitation.getInviterUserId() == myUserId;
        // The button is enabled only while the invitation is pending. Its label comes from
        // getStringResForAccept: accepted gives btn_accepted, pending for the inviter gives
        // button_resend, and pending for the invitee gives btn_accept.
        invitationHolder.getTvAcceptOrResend().setEnabled(isPending);
        invitationHolder.getTvAcceptOrResend().setText(getStringResForAccept(!isPending, isInviter));
        // The pending line is set on every bind in both branches because holders are recycled. A
        // height of 0 and empty text collapse it; otherwise it gets 18sp converted to pixels.
        if (isInviter && isPending) {
            invitationHolder.getTvPending().setHeight(ConvertUtils.sp2px(18F));
            invitationHolder.getTvPending().setText(getTimeText(invitation.getCreatedOn()));
        } else {
            invitationHolder.getTvPending().setHeight(0);
            invitationHolder.getTvPending().setText("");
        }
    }

    private String getTimeText(Date createOn) {
        return "Pending " + UtcTimeUtils.getUIDateText(createOn);
    }

    public IOnAcceptOrResendClickListener getAcceptOrResendClickListener() {
        return acceptOrResendClickListener;
    }

    public void setAcceptOrResendClickListener(IOnAcceptOrResendClickListener acceptOrResendClickListener) {
        this.acceptOrResendClickListener = acceptOrResendClickListener;
    }

    public interface IOnAcceptOrResendClickListener {
        void onAcceptOrResend(int position, Invitation item);
    }

    @Override
    protected void sortData(List<Invitation> listData) {
        // Sorts newest first, with null dates last. For example, with times t1 < t2, the list [t1,
        // null, t2] becomes [t2, t1, null].
        Collections.sort(listData, new Comparator<Invitation>() {

            @Override
            public int compare(Invitation o1, Invitation o2) {
                Date createdOn1 = o1.getCreatedOn();
                Date createdOn2 = o2.getCreatedOn();
                if (createdOn1 == null && createdOn2 == null) {
                    return 0;
                }
                // Only o2 is undated here, so returning -1 puts o1, the dated item, first.
                if (createdOn2 == null) {
                    return -1;
                }
                if (createdOn1 == null) {
                    return 1;
                }
                // Comparing o2 to o1, with the arguments reversed, gives descending order.
                return createdOn2.compareTo(createdOn1);
            }
        });
    }

    @Override
    protected int calculatePosition(List<Invitation> listData, Invitation newItem) {
        // Returns the insertion index that keeps the sortData order. For example, with [t5, t3,
        // null] and a new t4: at i=0, t4 > t5 fails; at i=1, t4 > t3 holds, so the result is 1.
        // Because the test is a strict >, a new item with a date equal to an existing one goes
        // after it.
        Date createdOn = newItem.getCreatedOn();
        if (createdOn == null) {
            return listData.size();
        }
        for (int i = 0; i < listData.size(); i++) {
            Invitation invitation = listData.get(i);
            Date createdOn1 = invitation.getCreatedOn();
            // items without a date are kept at the end
            if (createdOn1 == null || createdOn.compareTo(createdOn1) > 0) {
                return i;
            }
        }
        return listData.size();
    }

    private int getStringResForAccept(boolean accepted, boolean isInviter) {
        if (accepted) {
            return R.string.btn_accepted;
        } else {
            if (isInviter) {
                return R.string.button_resend;
            } else {
                return R.string.btn_accept;
            }
        }
    }
}
