/*
 * Link movement that fires a ClickableSpan only when the finger lifts less than 500 ms after
 * pressing it, so a long press on a link does not click it. ACTION_DOWN selects the span and
 * stamps the time; ACTION_UP compares against that stamp. One shared instance comes from
 * getInstance, so lastClickTime is shared by every TextView using it. Touches off a link clear the
 * selection and go to LinkMovementMethod.
 */
package com.ixravel.m2service.client.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

    private static final long CLICK_DELAY = 500L;
    private static LinkMovementClickMethod sInstance;

    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch to layout coordinates: padding is subtracted and scroll added
            // before looking up the character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                ClickableSpan link = links[0];
                if (action == MotionEvent.ACTION_UP) {
                    // Example: press at t, lift at t + 300 clicks; lift at t + 800 does not, yet
                    // the event is still consumed.
                    boolean keepClick = System.currentTimeMillis() - lastClickTime < CLICK_DELAY;
                    if (keepClick) {
                        link.onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
                    lastClickTime = System.currentTimeMillis();
                }
                // Down and up on a link are consumed here and never reach the superclass.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        // Created on the first call and reused afterwards.
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

}
