/*
 * Lists contacts ordered by last name, with an optional header view ahead of them. It fills
 * SortRecyclerViewAdapter's hooks: sortData orders a whole list, and calculatePosition finds where
 * one new contact goes, both using ContactEntity's name ordering. Every row past the header
 * subtracts getHeaderCount before reading its item, check state or menu state. Taps on a row or on
 * its menu icon go to the base class's onItemClick and onMenuClick.
 */
package com.ixravel.m2service.client.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.viewholder.ContactHolder;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.List;

/*
* 联系人列表适配器，按姓氏排序
* */
public class ContactRecyclerViewAdapter extends SortRecyclerViewAdapter<ContactEntity> {
    private static final int TYPE_HEADER = 1;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header holder is made only when the view type is TYPE_HEADER and a header view exists;
        // every other case creates a contact row.
        if (viewType == TYPE_HEADER && getHeaderView() != null) return new ContactHeaderHolder(getHeaderView());

        return ContactHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {

        // Header rows need no binding; the header view is shown as it is.
        if (position < getHeaderCount()) return;
        ContactHolder holder = (ContactHolder) viewHolder;
        // The item index is the adapter position minus the header count; for example, with one
        // header, position 3 reads item 2.
        ContactEntity item = getItem(position - getHeaderCount());

        holder.getIvMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactRecyclerViewAdapter.this.onMenuClick(holder.getIvMenu(), holder);
            }
        });

        GlideApp.with(holder.getIvLogo())
                .load(item.getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(holder.getIvLogo());
        holder.getTvName().setText(item.getUser().getFullName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactRecyclerViewAdapter.this.onItemClick(holder);
            }
        });

        // Check state is looked up by item index, not adapter position, so it stays correct when a
        // header is present.
        int checkVisible = isItemChecked(position - getHeaderCount()) ? View.VISIBLE : View.GONE;
        holder.getIvCheck().setVisibility(checkVisible);

        int menuVisible = getMenuEnable(position - getHeaderCount()) ? View.VISIBLE : View.GONE;
        holder.getIvMenu().setVisibility(menuVisible);
    }

    @Override
    protected void sortData(List<ContactEntity> list) {
        ContactEntity.sortByLastName(list);
    }

    @Override
    protected int calculatePosition(List<ContactEntity> list, ContactEntity t) {
        // A linear scan returns the first index whose contact sorts at or after t, so t goes
        // before equal names. For example, with names A, C, D a new B returns 1. When no name
        // sorts after t, it goes at the end.
        for (int index = 0; index < list.size(); index++) if (ContactEntity.compareContactName(t, list.get(index)) <= 0) return index;
        return list.size();
    }

    /*
    * 是否显示"更多"
    * */
    protected boolean getMenuEnable(int position) {
        // Subclasses override this to show the menu icon; here the icon is hidden on every row.
        return false;
    }

    private class ContactHeaderHolder extends RecyclerViewHolder {

        private ContactHeaderHolder(View view) {
            super(view);
        }
    }

}
