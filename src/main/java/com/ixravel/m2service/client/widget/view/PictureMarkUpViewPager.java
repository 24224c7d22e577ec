package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of zoomable pictures. A pinch on a page can end with a pointer that ViewPager no longer
 * tracks, which makes its touch interception throw; such an event is then left to the page
 * instead.
 */
public class PictureMarkUpViewPager extends ViewPager {

    public PictureMarkUpViewPager(Context context) {
        super(context);
    }

    public PictureMarkUpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
