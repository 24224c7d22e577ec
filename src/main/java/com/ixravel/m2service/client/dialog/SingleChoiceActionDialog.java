/*
 * Builds a plain list dialog from an array resource and reports the index of the tapped row to the
 * listener.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;

public class SingleChoiceActionDialog extends BaseSingleChoiceDialog {

	public SingleChoiceActionDialog(Context context, int resId, ISelectedItemListener listener) {
		super(context, resId, listener);
	}

	public SingleChoiceActionDialog(Context context, int resId, String title, ISelectedItemListener listener) {
		super(context, resId, title, listener);
	}

	@Override
	protected void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The title is set only when it is non-empty, so without one the list appears untitled.
		if (!StringUtils.isEmpty(title)) {
			builder.setTitle(title);
		}

		dialog = builder.setItems(resId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// A list item click also closes the dialog, as setItems does by default. The
				// listener must be non-null here.
				listener.onItemSelected(i);
			}
		}).create();
	}
}
