/*
 * Shows a project's members with the creator pinned as a distinct first row and the rest ordered
 * by contact name. sortData puts the creator at index 0, and calculatePosition inserts new members
 * from index 1 onward. View type, binding and menu visibility all treat position 0 as the owner
 * row. Other rows use the ProjectMemberAdapter binding, with their menu shown only when the
 * signed-in user is the creator.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.viewholder.ProjectOwnerHolder;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.List;

public class EditMemberAdapter extends ProjectMemberAdapter {
    private static final int TYPE_OWNER = 0;
    private static final int TYPE_MEMBER = 1;

    private int creatorId;
    private int myUserId;

    public EditMemberAdapter(int creatorId) {
        super();
        this.creatorId = creatorId;
        // Read once at construction and compared with creatorId to decide menu visibility.
        myUserId = AppContext.getInstance().getUser().getId();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_OWNER) return ProjectOwnerHolder.create(parent);

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void sortData(List<ProjectMember> list) {
        ProjectMember.sortByCreatorInFirstPosition(list, creatorId);
    }

    @Override
    protected int calculatePosition(List<ProjectMember> list, ProjectMember projectMember) {
        // The search starts at 1 so a new member never takes the creator's slot. For example, with
        // creator, Ann, Cole and a new Bea, the loop returns 2.
        for (int i = 1; i < list.size(); i++)
            if (ContactEntity.compareContactName(projectMember.getContact(), list.get(i).getContact()) <= 0) return i;

        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {

        // Position 0 binds the owner holder directly; its clicks go to the same onItemClick used
        // by the other rows.
        if (position == 0) {
            ProjectOwnerHolder holder = (ProjectOwnerHolder) viewHolder;
            holder.bindData(getItem(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditMemberAdapter.this.onItemClick(holder);
                }
            });
        }
        else super.onBindViewHolder(viewHolder, position);

    }

    @Override
    protected boolean getMenuEnable(int position) {
        if (position == 0) return false;
        // Menus appear only on member rows, and only when the current user created the project.
        return creatorId == myUserId;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_OWNER;

        return TYPE_MEMBER;
    }
}
