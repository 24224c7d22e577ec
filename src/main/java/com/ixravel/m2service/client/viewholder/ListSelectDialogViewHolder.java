/*
 * Holds the content text and check mark of one option row in a list selection dialog and binds no
 * data; the adapter sets the text and check state through the getters. The setters swap only the
 * stored references, not the views in the row.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class ListSelectDialogViewHolder extends RecyclerViewHolder {
    private TextView tvContent;
    private ImageView ivCheck;

    public static ListSelectDialogViewHolder create(ViewGroup parent){
        // Inflates the dialog option row without attaching it, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_dialog_list_select,parent,false);
        return new ListSelectDialogViewHolder(view);
    }

    public ListSelectDialogViewHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivCheck = itemView.findViewById(R.id.ivCheck);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public ImageView getIvCheck() {
        return ivCheck;
    }

    public void setIvCheck(ImageView ivCheck) {
        this.ivCheck = ivCheck;
    }
}
