/*
 * Overrides data binding for "android:textColor" with an int color, applying it only when the view
 * has a context.
 */
package com.ixravel.m2service.client.bindingAdapter;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewDataBindingAdapter {


    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView textView, int color) {
        if (textView.getContext() != null) {
            textView.setTextColor(color);
        }
    }
}
