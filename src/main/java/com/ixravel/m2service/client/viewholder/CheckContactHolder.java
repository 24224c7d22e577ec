/*
 * Shows one contact in a list where contacts can be ticked: avatar, full name and a check mark.
 * The constructor is private, so create is the only way to build a holder. bind fills the row for
 * each position, and the getters let the adapter reach the views directly, for example to attach
 * click handling.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class CheckContactHolder extends RecyclerViewHolder {
    private ImageView ivLogo;
    private TextView tvName;
    private ImageView ivCheck;

    /**
     * Inflates the checkable-contact row without attaching it, leaving attachment to RecyclerView.
     */
    public static CheckContactHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_contact_can_check,parent,false);
        return new CheckContactHolder(view);
    }

    private CheckContactHolder(View itemView) {
        super(itemView);
        ivLogo = itemView.findViewById(R.id.ivIcon);
        tvName = itemView.findViewById(R.id.tvName);
        ivCheck = itemView.findViewById(R.id.ivCheck);
    }

    public void bind(ContactEntity contact,boolean checked){
        // The avatar comes from the user's icon URL, shows the default avatar while loading, and
        // passes through the shared avatar transformation.
        GlideApp.with(ivLogo)
                .load(contact.getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(ivLogo);

        tvName.setText(contact.getUser().getFullName());
        // INVISIBLE keeps the check mark's space when it is unticked, so the name does not shift
        // as the selection toggles.
        ivCheck.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }


    public ImageView getIvLogo() {
        return ivLogo;
    }

    public TextView getTvName() {
        return tvName;
    }

    public ImageView getIvCheck() {
        return ivCheck;
    }
}
