/*
 * Builds and fills the owner row of a member list. create inflates the shared contact row layout,
 * and the constructor hides its check and menu icons once. bindData then fills the avatar and full
 * name from the member's contact user each time the row is bound.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/**
 * Row of the project's creator in the member list: the member row's avatar and name, without the
 * check mark and the menu, since the owner cannot be picked or removed.
 */
public class ProjectOwnerHolder extends RecyclerViewHolder {
    private ImageView ivLogo;
    private TextView tvName;

    /**
     * The only way to build the holder, since the constructor is private; inflating with attach
     * false leaves adding the row to the list.
     */
    public static ProjectOwnerHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_contact, parent, false);
        return new ProjectOwnerHolder(view);
    }

    private ProjectOwnerHolder(View itemView) {
        super(itemView);
        ivLogo = itemView.findViewById(R.id.ivIcon);
        tvName = itemView.findViewById(R.id.tvName);
        itemView.findViewById(R.id.ivCheck).setVisibility(View.GONE);
        itemView.findViewById(R.id.ivMenu).setVisibility(View.GONE);
    }

    public void bindData(ProjectMember member) {
        ContactEntity contact = member.getContact();
        // Expects the member to have a contact with a user; the placeholder shows until the icon
        // loads.
        GlideApp.with(ivLogo)
                .load(contact.getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(ivLogo);

        tvName.setText(contact.getUser().getFullName());
    }
}
