/*
 * Holds what one toolbar action shows, either an icon or a text, together with its click listener,
 * all as public fields. The constructors fill either the icon or the text, and the setters return
 * the same object so calls can be chained.
 */
package com.ixravel.m2service.client.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ToolbarAction {

    public Drawable drawable;
    public String text;
    public View.OnClickListener listener;

    /**
     * Leaves drawable, text and listener null until the setters fill them.
     */
    public ToolbarAction() {
    }

    public ToolbarAction(Drawable drawable, View.OnClickListener onClickListener) {
        this.drawable = drawable;
        this.listener = onClickListener;
    }

    public ToolbarAction(String text, View.OnClickListener onClickListener) {
        this.text = text;
        this.listener = onClickListener;
    }

    public ToolbarAction setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
    public ToolbarAction setText(String txt) {
        this.text = txt;
        return this;
    }
    public ToolbarAction setListener(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
        return this;
    }
}
