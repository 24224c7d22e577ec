/*
 * Static helpers that build and immediately show AlertDialogs for messages, yes/no confirmations,
 * plain and single-choice lists, and one-line text input. Overloads taking resource ids or strings
 * mostly delegate to a fuller variant, filling in the OK and Cancel labels from R.string and a
 * null listener, and a button with a null listener just closes the dialog. Each call returns
 * nothing, so the caller learns the outcome only through the listeners.
 */
package com.ixravel.pasadroid.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixravel.pasadroid.R;

public class DialogUtils {

    private DialogUtils() {
    }

    public static void showMessageDialog(Context context, int messageId) {
        showMessageDialog(context, messageId, null);
    }

    public static void showMessageDialog(Context context, int messageId, DialogInterface.OnClickListener onClickListener) {
        // Unlike the string-message variants, this dialog cannot be dismissed by back or an
        // outside tap; only OK closes it.
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, onClickListener)
                .show();
    }

    public static void showMessageDialog(Context context, String message) {
        showMessageDialog(context, message, null);
    }

    public static void showConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener yesListener) {
        showConfirmDialog(context, messageId, yesListener, null);
    }

    public static void showConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        showConfirmDialog(context, messageId, R.string.btn_ok, R.string.btn_cancel, yesListener, noListener);
    }

    public static void showConfirmDialog(Context context, int messageId, int yesStringId, int noStringId, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        showConfirmDialog(context, 0, messageId, yesStringId, noStringId, yesListener, noListener);
    }

    public static void showConfirmDialog(Context context, int titleId, int messageId, int yesStringId, int noStringId, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A titleId of 0 means no title, which is what the shorter confirm overloads pass.
        if (titleId != 0)
            builder.setTitle(titleId);
        builder.setMessage(messageId)
                .setPositiveButton(yesStringId, yesListener)
                .setNegativeButton(noStringId, noListener)
                .show();
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener yesListener) {
        showConfirmDialog(context, message, yesListener, null);
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, yesListener)
                .setNegativeButton(R.string.btn_cancel, noListener)
                .show();
    }

    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // Passes a null title; this and the other string-message dialogs keep the builder's
        // default cancelable setting.
        showMessageDialog(context, null, message, onClickListener);
    }

    public static void showMessageDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener onClickListener) {
        // Unlike showConfirmDialog, a titleId of 0 is not treated as no title here; setTitle is
        // always called.
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.btn_ok, onClickListener)
                .show();
    }

    public static void showMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, onClickListener)
                .show();
    }

    public static void showListDialog(Context context, String[] arr, String title, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setTitle(title);
        // Tapping an item dismisses the dialog and passes the item's index as which; there are no
        // buttons.
        ab.setItems(arr, onClickListener);
        ab.show();
    }

    /**
     * Shows a single choice list; the listener receives the checked index when OK is pressed.
     */
    public static void showSingleChoiceDialog(Context context, CharSequence[] arr, int selected, DialogInterface.OnClickListener onClickListener) {
        // A one-element array serves as a mutable holder the lambdas can update; it starts at the
        // preselected index, and a selected of -1 leaves nothing checked so OK then reports -1.
        final int[] result = new int[]{selected};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(
                arr,
                result[0],
                (dialog, which) -> result[0] = which
        ).setPositiveButton(R.string.btn_ok, (dialog, which) -> {
            // The listener gets the last checked index as which, not the positive-button code, and
            // pressing Cancel skips it.
            if (onClickListener != null) onClickListener.onClick(dialog, result[0]);
        }).setNegativeButton(R.string.btn_cancel, null).setCancelable(false);
        builder.show();
    }

    public static void showEditDialog(Context context, String title, EditDialogClickListen dialogClickListen) {
        showEditDialogWithContent(context, title, "", dialogClickListen);
    }

    public static void showEditDialogWithContent(Context context, String title, String editString, EditDialogClickListen dialogClickListen) {

        final EditText et = new EditText(context);
        et.setText(editString);
        // The yes handler calls dialogClickListen without a null check, so it must be non-null; it
        // receives the EditText so the caller reads the entered text itself, while No cancels
        // without calling it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(et)
                .setPositiveButton(context.getString(R.string.btn_yes), (dialog, which) -> dialogClickListen.onClick(dialog, which, et))
                .setNegativeButton(context.getString(R.string.btn_no), (dialog, which) -> dialog.cancel())
                .show();
    }

    public interface EditDialogClickListen {
        void onClick(DialogInterface dialog, int which, EditText edit);
    }
}
