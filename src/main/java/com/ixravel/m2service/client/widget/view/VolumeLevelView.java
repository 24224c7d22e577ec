/*
 * Draws a volume meter as a stack of filled bars, one per level, each wider than the one below it.
 * Bar count, spacing and color come from XML attributes or from defaults. onMeasure splits the
 * view's size into maxLevel equal slots, and onDraw fills the lowest thisLevel slots from the
 * bottom up. setLevel and setMaxLevel store new values and request a redraw.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixravel.m2service.client.R;

public class VolumeLevelView extends View {
    private int maxLevel;
    /**
     * Current level; it starts at 1, so one bar is drawn before any setLevel call.
     */
    private int thisLevel = 1;
    private int itemMargin;
    private int singleViewWidth;
    private int singleViewHeight;
    private int itemColor;

    private Paint paint;

    public static final int DEFAULT_ITEM_MAX_LEVEL = 5;
    public static final int DEFAULT_ITEM_MARGIN = 5;
    public static final int DEFAULT_ITEM_COLOR = Color.WHITE;

    public VolumeLevelView(Context context) {
        this(context, null);
    }

    public VolumeLevelView(Context context, @Nullable AttributeSet attrs) {
        // The three-argument constructor runs first and sets the defaults and the paint, so the
        // styled values read below overwrite them.
        this(context, attrs, 0);

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeLevelView);

            maxLevel = typedArray.getInteger(R.styleable.VolumeLevelView_maxLevel, DEFAULT_ITEM_MAX_LEVEL);
            itemMargin = typedArray.getDimensionPixelSize(R.styleable.VolumeLevelView_itemMargin, DEFAULT_ITEM_MARGIN);
            itemColor = typedArray.getColor(R.styleable.VolumeLevelView_android_color, DEFAULT_ITEM_COLOR);

            // The paint was created with the default color; apply the styled one
            paint.setColor(itemColor);
            typedArray.recycle();
        }
    }

    public VolumeLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maxLevel = DEFAULT_ITEM_MAX_LEVEL;
        itemMargin = DEFAULT_ITEM_MARGIN;
        itemColor = DEFAULT_ITEM_COLOR;

        paint = new Paint();
        paint.setColor(itemColor);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        // Each slot is an integer share of the size, so with a height of 100 and maxLevel 5 a slot
        // is 20 pixels tall, and any remainder stays blank.
        singleViewHeight = getMeasuredHeight() / maxLevel;
        singleViewWidth = getMeasuredWidth() / maxLevel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int parentHeight = getMeasuredHeight();

        // Bars grow in width from bottom to top, one per level
        for (int i = 1; i < thisLevel + 1; i++) {
            // Example with height 100, slot height 20 and margin 5: bar 1 spans 85 to 100 and bar
            // 2 spans 65 to 80, so the margin leaves a gap above each bar, and bar i is i slot
            // widths wide.
            int top = parentHeight - singleViewHeight * i + itemMargin;

            canvas.drawRect(0.0F, top, singleViewWidth * i, top + singleViewHeight - itemMargin, paint);
        }
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;

        invalidate();
    }

    public void setLevel(int level) {
        // Values above maxLevel are clamped to it and 0 becomes 1, so at least one bar shows;
        // negative values are stored unchanged, and the drawing loop then draws nothing.
        if (level > maxLevel) {
            level = maxLevel;
        } else if (level == 0) {
            level = 1;
        }

        this.thisLevel = level;

        invalidate();
    }
}
