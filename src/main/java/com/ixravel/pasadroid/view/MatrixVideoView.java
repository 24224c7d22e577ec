package com.ixravel.pasadroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view that plays a local or remote video; it is built from a layout or in code.
 */
public class MatrixVideoView extends VideoView {

    public MatrixVideoView(Context context) {
        super(context);
    }

    public MatrixVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatrixVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
