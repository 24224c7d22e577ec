/*
 * Builds an AlertDialog with a single-choice list, taken from a string array or from an array
 * resource id, and passes the chosen index to a listener when OK is pressed. The base class holds
 * context, resId, title, listener and the dialog field, and initDialog fills in dialog from them.
 * The selectedIndex field is both the row checked when the dialog opens and the running selection,
 * so only a value set before initDialog runs is built into the dialog as its starting check.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;

public class SingleChoiceDataDialog extends BaseSingleChoiceDialog {

    private String[] items;
    private int selectedIndex;

    public SingleChoiceDataDialog(Context context, int resId, ISelectedItemListener listener) {
        super(context, resId, listener);
    }

    public SingleChoiceDataDialog(Context context, int resId, String title, ISelectedItemListener listener) {
        super(context, resId, title, listener);
    }

    /**
     * Passes 0 as resId. initDialog ignores resId whenever items is non-null, so this array
     * supplies the list.
     */
    public SingleChoiceDataDialog(Context context, String[] items, String title, ISelectedItemListener listener) {
        super(context, 0, title, listener);
        this.items = items;
    }

    @Override
    protected void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (items == null) {
            // Tapping a row only records its index, and nothing reaches the listener until OK is
            // pressed.
            builder.setSingleChoiceItems(resId, selectedIndex, (dialog, which) -> {
                selectedIndex = which;
            });
        } else {
            builder.setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
                selectedIndex = which;
            });
        }
        // Cancel closes the dialog without calling the listener. OK passes on the last tapped
        // index, or the preset index if no row was tapped.
        dialog = builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemSelected(selectedIndex);
                    }
                }).setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss()).create();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
