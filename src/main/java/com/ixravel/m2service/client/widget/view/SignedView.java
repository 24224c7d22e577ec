/*
 * Draws the localized "signed" text in red fake-bold, rotated 45 degrees counter-clockwise about
 * the view's centre. The text size is recomputed on every draw so that the text's width reaches
 * the shorter side of the view. When the view is wider than tall the text is centred horizontally;
 * otherwise it starts at the left edge.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixravel.m2service.client.R;

public class SignedView extends View {

    private Paint paint;
    private String text;
    private Rect textRect;

    public SignedView(Context context) {
        super(context);
        init(context);
    }

    public SignedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);

        text = context.getString(R.string.text_signed);
        textRect = new Rect();

        // Clears the will-not-draw flag so that onDraw runs for this view.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rotation applies to everything drawn after it in this onDraw.
        canvas.rotate(-45, getWidth() / 2, getHeight() / 2);

        boolean isWiderThanTall = getWidth() > getHeight();
        if (isWiderThanTall) {
            calculateTextSize(getHeight());
            float x = (getWidth() - textRect.width()) / 2;
            // drawText takes a baseline, so adding the text height before halving places the
            // text's box around the vertical centre.
            float y = (getHeight() + textRect.height()) / 2;
            canvas.drawText(text, x, y, paint);
        } else {
            calculateTextSize(getWidth());
            // When taller than wide, the text already spans the width, so it starts at x = 0.
            float x = 0;
            float y = (getHeight() + textRect.height()) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * Tries sizes from 10 upward in steps of 1 and stops at the first size whose measured width is
     * at least the given size, so the text may slightly exceed it. The bounds of that final size
     * are then stored in textRect for positioning.
     */
    private void calculateTextSize(float size) {
        float textSize = 10;
        while (true) {
            paint.setTextSize(textSize);
            if (paint.measureText(text) >= size) {
                break;
            }
            textSize = textSize + 1;
        }
        paint.getTextBounds(text, 0, text.length(), textRect);
    }
}
