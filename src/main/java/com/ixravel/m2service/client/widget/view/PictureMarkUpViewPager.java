package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the pictures on the mark-up screen.
 */
public class PictureMarkUpViewPager extends ViewPager {

    public PictureMarkUpViewPager(Context context) {
        super(context);
    }

    public PictureMarkUpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
