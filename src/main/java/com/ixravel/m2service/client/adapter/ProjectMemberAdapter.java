/*
 * Lists project members as contact rows kept sorted by contact name, using the sorting rules of
 * SortRecyclerViewAdapter. Each row shows an avatar, the full name, a check mark for checked items
 * and a menu icon, and row and menu taps go to the base adapter's handlers.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.viewholder.ContactHolder;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.List;

public class ProjectMemberAdapter extends SortRecyclerViewAdapter<ProjectMember> {

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ContactHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ContactHolder viewholder = (ContactHolder) holder;
        // Each ProjectMember must carry a contact with a user, because the avatar and name are
        // read from it.
        ContactEntity entity = getItem(position).getContact();

        viewholder.getIvMenu().setOnClickListener(v -> onMenuClick(viewholder.getIvMenu(), viewholder));

        GlideApp.with(viewholder.getIvLogo())
                .load(entity.getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(viewholder.getIvLogo());

        viewholder.getTvName().setText(entity.getUser().getFullName());

        viewholder.itemView.setOnClickListener(v -> onItemClick(viewholder));

        // The header count is subtracted because check state is indexed by data position, not by
        // adapter position.
        int ivCheckVisable = isItemChecked(position - getHeaderCount()) ? View.VISIBLE : View.GONE;
        viewholder.getIvCheck().setVisibility(ivCheckVisable);

        // getMenuEnable returns false here, so the menu icon stays hidden unless a subclass
        // overrides it.
        int ivMenuVisable = getMenuEnable(position - getHeaderCount()) ? View.VISIBLE: View.GONE;
        viewholder.getIvMenu().setVisibility(ivMenuVisable);
    }

    @Override
    protected void sortData(List<ProjectMember> data) {
        ContactEntity.sortProjectMemberByLastName(data);
    }

    @Override
    protected int calculatePosition(List<ProjectMember> data, ProjectMember entity) {
        for (int i = 0; i < data.size(); i++) {
            if (ContactEntity.compareContactName(entity.getContact(), data.get(i).getContact()) >= 0) {
                return i;
            }
        }
        return data.size();
    }

    /**
     * Hook for subclasses; the position is a data index with headers already removed.
     */
    protected boolean getMenuEnable(int position) {
        return false;
    }
}
