/*
 * Dialog base that keeps the Context it was built with in a protected field for subclasses, with
 * or without a theme style.
 */
package com.ixravel.pasadroid.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);

        this.context = context;
    }

    public BaseDialog(Context context, int style) {
        super(context, style);

        this.context = context;
    }
}
