/*
 * Shows one contact through a generated data-binding class that carries the ContactEntity. bind
 * reads that contact to load the avatar, set the full name and report taps. The contact must
 * therefore be set on the binding, reached through getBinding, before bind is called.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.databinding.ListContactItemBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    private ListContactItemBinding binding;
    private ImageView ivIcon;
    private TextView tvName;


    public static ContactViewHolder createHolder(ViewGroup parent){
        // DataBindingUtil inflates the row and creates its binding in one step, without attaching
        // the row to the parent.
        ListContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.list_contact_item,parent,false);
        return new ContactViewHolder(binding);
    }

    public ContactViewHolder(ListContactItemBinding itemBinding){
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        // The icon and name views are found by id under the binding's root and kept, so bind
        // writes straight to them.
        ivIcon = binding.getRoot().findViewById(R.id.ivIcon);
        tvName = binding.getRoot().findViewById(R.id.tvName);
    }

    public void bind(final IContactItemClickCallback callback){
        // load the icon from network
        GlideApp.with(ivIcon)
                .load(binding.getContact().getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(ivIcon);

        tvName.setText(binding.getContact().getUser().getFullName());

        // The listener reads binding.getContact() only when tapped, so it reports whatever contact
        // the binding holds at that moment. A null callback makes the tap do nothing.
        binding.getRoot().setOnClickListener(view -> {
            if(callback != null){
                callback.onItemClick(binding.getContact());
            }
        });
    }


    public ListContactItemBinding getBinding() {
        return binding;
    }


    /**
     * item点击回调
     */
    public interface IContactItemClickCallback{
        void onItemClick(ContactEntity contact);
    }
}
