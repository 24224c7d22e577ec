/*
 * Holds the views of one pending invitation row: icon, name, an action label and a pending label.
 * It binds no data, so the adapter decides through the getters what each view shows. The holder is
 * built only through create because the constructor is private.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/**
 * 邀请中的ViewHolder
 *
 */

public class InvitationViewHolder extends RecyclerViewHolder {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvAcceptOrResend;
    private TextView tvPending;

    public static InvitationViewHolder create(ViewGroup parent) {
        // The row is built from the invitation layout through the base class inflateView.
        View view = inflateView(parent, R.layout.item_invitation);
        return new InvitationViewHolder(view);
    }

    private InvitationViewHolder(View itemView) {
        super(itemView);
        tvPending = itemView.findViewById(R.id.tvPending);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvName = itemView.findViewById(R.id.tvName);
        tvAcceptOrResend = itemView.findViewById(R.id.tvAcceptOrResend);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvAcceptOrResend() {
        return tvAcceptOrResend;
    }

    public TextView getTvPending() {
        return tvPending;
    }
}
