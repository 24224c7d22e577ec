/*
 * A plain view holder plus a helper that inflates an item layout with the parent's context and
 * layout params, leaving the attaching to RecyclerView.
 */
package com.ixravel.pasadroid.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
	public RecyclerViewHolder(View itemView) {
		super(itemView);
	}

	protected static View inflateView(ViewGroup parent, int layoutId) {
		return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
	}
}
