/*
 * A radio button that overlays an unread badge when unreadCount is above zero. The badge is either
 * a drawable with the count on it, capped at "99+", or a red dot, as chosen by bubbleType. The
 * paints and the text rect are created once in the constructor and reused on each draw.
 * setUnreadCount triggers a redraw. setBubbleType does not, so a new type shows only on the next
 * redraw.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.SizeUtils;
import com.ixravel.m2service.client.R;

public class BubbleRadioButton extends AppCompatRadioButton {

    public enum BubbleType {
        Number,
        Dot
    }

    private int unreadCount;
    private TextPaint textPaint;
    private Paint dotPaint;
    private Rect textRect;
    private BubbleType bubbleType = BubbleType.Number;

    public BubbleRadioButton(Context context) {
        this(context, null);
    }

    public BubbleRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint();
    }

    private void initTextPaint() {
        textRect = new Rect();
        textPaint = new TextPaint();
        // Badge text is 10sp, white and anti-aliased, drawn over the badge drawable.
        textPaint.setTextSize(SizeUtils.sp2px(10));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.RED);
    }

    public void setUnreadCount(int count) {
        this.unreadCount = count;
        invalidate();
    }

    public void setBubbleType(BubbleType bubbleType) {
        this.bubbleType = bubbleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or less draws no badge at all.
        if (unreadCount > 0) {
            drawBubble(canvas);
        }
    }

    private void drawBubble(Canvas canvas) {
        switch (bubbleType) {
            case Number:
                drawNumber(canvas);
                break;
            case Dot:
                drawDot(canvas);
                break;
        }
    }

    private void drawNumber(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        // The badge drawable is loaded from resources on every draw.
        Drawable unreadDrawable = getResources().getDrawable(R.drawable.jobsite_unread_shape);
        int unreadWidth = unreadDrawable.getIntrinsicWidth();
        int unreadHeight = unreadDrawable.getIntrinsicHeight();

        // Places the badge in the upper half, right of centre. Example: a 100x80 view with a 20x16
        // drawable gives centerX 50 and centerY 40; the margin (40 - 16) / 2 = 12 gives bounds 62,
        // 12, 82, 28.
        int left = (centerY - unreadHeight) / 2 + centerX;
        int top = (centerY - unreadHeight) / 2;
        int right = unreadWidth + left;
        int bottom = unreadHeight + top;
        unreadDrawable.setBounds(left, top, right, bottom);
        unreadDrawable.draw(canvas);

        // Example: a count of 100 shows "99+", and 7 shows "7".
        String unreadText = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
        textPaint.getTextBounds(unreadText, 0, unreadText.length(), textRect);
        // Centres the text inside the drawable's intrinsic size. Subtracting textRect.left and
        // textRect.top turns the bounds, which are measured from the baseline with top negative,
        // into the baseline position drawText needs.
        int diffX = (unreadDrawable.getIntrinsicWidth() - textRect.width()) / 2;
        int diffY = (unreadDrawable.getIntrinsicHeight() - textRect.height()) / 2;
        canvas.drawText(unreadText, left - textRect.left + diffX, top - textRect.top + diffY, textPaint);
    }

    private void drawDot(Canvas canvas) {
        int unreadRadius = SizeUtils.dp2px(4); //資訊紅點半徑
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = (height / 2 - unreadRadius) / 2;  //小紅點在button的位置
        // centerY is used both as the vertical position and as the offset right of centre.
        // Example: height 80 and a radius of 8 px give (40 - 8) / 2 = 16, so the dot is drawn at
        // (centerX + 16, 16).
        canvas.drawCircle(centerX + centerY, centerY, unreadRadius, dotPaint);
    }
}
