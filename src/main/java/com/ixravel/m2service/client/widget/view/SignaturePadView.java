/*
 * Collects finger strokes into one path that both the screen and the exported bitmap replay with
 * the same paint. Touches extend the path and redraw, isEmpty reports whether any segment was
 * added, and getSignatureBitmap renders the path over white at the view's current size.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * A pad to sign on with a finger: each stroke is drawn in black, and the signature can be taken
 * as a bitmap on white.
 */
public class SignaturePadView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean empty = true;

    public SignaturePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Width is given in dp, so strokes look alike on any density.
        paint.setStrokeWidth(ConvertUtils.dp2px(3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new subpath, so separate strokes are not joined by a line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // Up also adds a segment, so a plain tap marks the pad as signed.
                empty = false;
                invalidate();
                break;
            default:
                break;
        }
        // Claiming the down event keeps the move and up events coming.
        return true;
    }

    /**
     * True until a stroke has been drawn.
     */
    public boolean isEmpty() {
        return empty;
    }

    public Bitmap getSignatureBitmap() {
        // Needs the view laid out, since a zero width or height cannot make a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
