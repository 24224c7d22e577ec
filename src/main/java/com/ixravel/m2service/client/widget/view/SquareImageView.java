/*
 * An image view whose height always equals its measured width.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First measures only from the parent's spec, ignoring the image's own size, to learn the
        // width the view gets.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec)
        );

        int childWidthSize = getMeasuredWidth();
        // 高度和寬度保持一致
        //noinspection SuspiciousNameCombination
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY
        );
        // Re-measures with that width as an exact size for both dimensions, e.g. a width of 300
        // gives a 300x300 view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
