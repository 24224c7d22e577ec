/*
 * Base for list-choice dialogs. show asks the subclass to build the dialog through initDialog and
 * then shows it, so each show rebuilds the dialog. The chosen index goes to ISelectedItemListener.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

abstract public class BaseSingleChoiceDialog {

	protected Context context;

	/**
	 * A resource id handed to the subclass's dialog builder.
	 */
	protected int resId;

	protected String title;

	protected AlertDialog dialog;

	protected ISelectedItemListener listener;

	public BaseSingleChoiceDialog(Context context, int resId, ISelectedItemListener listener) {
		this.context = context;
		this.listener = listener;
		this.resId = resId;
	}

	public BaseSingleChoiceDialog(Context context, int resId, String title, ISelectedItemListener listener) {
		this.context = context;
		this.listener = listener;
		this.resId = resId;
		this.title = title;
	}

	abstract protected void initDialog();

	public void show() {
		this.initDialog();
		// Shows nothing when the subclass left dialog null.
		if (dialog != null) {
			dialog.show();
		}
	}

	public interface ISelectedItemListener {
		void onItemSelected(int position);
	}
}
