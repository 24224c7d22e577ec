/*
 * A floating action button that the user can drag around inside its parent view. It registers
 * itself as its own touch listener. On press it records the raw touch point and the offset from
 * that point to the button's centre. On each move it places the button so that offset is kept,
 * clamped to the parent's bounds. On release the distance from the press point decides whether the
 * gesture was a drag or a tap.
 */
package com.ixravel.m2service.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private int downX;
    private int downY;
    private int offsetX;
    private int offsetY;

    public MovableFloatingActionButton(Context context) {
        this(context, null);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View parent = (View) this.getParent();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // The offset is the button centre minus the finger position, so dragging keeps the
                // same spot of the button under the finger. Example: getX 100 and width 56 give
                // centre 128; a touch at raw X 130 gives offset -2, and a move back to 130 yields
                // fltX = 130 - 28 - 2 = 100.
                offsetX = (int) this.getX() + this.getWidth() / 2 - downX;
                // getTop of the parent is added here and subtracted again in the move step, so raw
                // screen Y and the parent-relative getY are measured the same way.
                offsetY = (int) this.getY() + this.getHeight() / 2 + parent.getTop() - downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float fltX = event.getRawX() - (this.getWidth() /2) + offsetX;
                float fltY = event.getRawY() - (this.getHeight() / 2) - parent.getTop() + offsetY;
                float fltX2 = fltX + this.getWidth();
                float fltY2 = fltY + this.getHeight() + parent.getTop();

                // Clamps horizontally: at or past the left edge the button sticks to 0, and past
                // the right edge its right side is aligned with the parent's width.
                if (fltX <= 0) {
                    fltX = 0;
                } else if (fltX2 >= parent.getWidth()) {
                    fltX = parent.getWidth() - this.getWidth();
                }

                if (fltY <= 0) {
                    fltY = 0;
                } else if (fltY2 >= parent.getBottom()) {
                    // bottom minus top is the parent's height, so the button's lower edge is
                    // placed on the parent's lower edge.
                    fltY = parent.getBottom() - parent.getTop() - this.getHeight();
                }

                this.setX(fltX);
                this.setY(fltY);
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();
                short dragThreshold = 24; // 分辨點擊或拖動
                double distance = Math.sqrt(Math.pow((upX - downX), 2) + Math.pow((upY - downY), 2));
                // A move of more than 24 pixels consumes the release so no click fires. Example: a
                // 10 by 10 pixel move gives about 14.1, which returns false and lets the button
                // handle the tap as a click.
                if (distance > dragThreshold) {
                    return true;
                }
                break;
        }
        return false;
    }
}
