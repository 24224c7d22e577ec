/*
 * Builds a vertical RecyclerView divider drawn with the app's split-line shape.
 */
package com.ixravel.m2service.client.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;

public class DividerItemDecorationUtils {
    public static RecyclerView.ItemDecoration createVerticalItemDecoration(Context context){
        return createVerticalItemDecoration(R.drawable.shape_split_line, context);
    }

    private static RecyclerView.ItemDecoration createVerticalItemDecoration(int resId, Context context){
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable itemDecorator = context.getResources().getDrawable(resId);
        // If no drawable is found, DividerItemDecoration keeps its default divider drawable.
        if(itemDecorator != null){
            dividerItemDecoration.setDrawable(itemDecorator);
        }
        return dividerItemDecoration;
    }
}
