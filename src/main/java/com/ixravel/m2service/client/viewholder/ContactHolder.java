/*
 * Holds the views of one contact row (avatar, name, invite label, check mark and menu icon) but
 * binds no data; the adapter fills and wires them through the getters. The constructor is private,
 * so rows are built only by create.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/**
 * 联系人列表的ViewHolder，此类已弃用
 * 配套请使用{@link com.ixravel.m2service.client.viewholder.ContactViewHolder}
 *
 */

@Deprecated
public class ContactHolder extends RecyclerViewHolder {
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvInvite;
    private ImageView ivCheck;
    private ImageView ivMenu;


    /**
     * Inflates the contact row without attaching it, so RecyclerView can attach it when it places
     * the row.
     */
    public static ContactHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_contact, parent,false);
        return new ContactHolder(view);
    }

    /**
     * Every lookup happens once here, and all five getters return these cached views.
     */
    private ContactHolder(View itemView) {
        super(itemView);
        ivLogo = itemView.findViewById(R.id.ivIcon);
        tvName = itemView.findViewById(R.id.tvName);
        ivCheck = itemView.findViewById(R.id.ivCheck);
        ivMenu = itemView.findViewById(R.id.ivMenu);
        tvInvite = itemView.findViewById(R.id.tvInvite);
    }


    public ImageView getIvCheck() {
        return ivCheck;
    }

    public ImageView getIvMenu() {
        return ivMenu;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvInvite() {
        return tvInvite;
    }
}
