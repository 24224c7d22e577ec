package com.ixravel.pasadroid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Image view for a video thumbnail. Over the image it draws a play icon in the centre and the
 * video's length in the bottom right corner; reset removes both.
 */
public class VideoThumbnailsView extends AppCompatImageView {

    private static final int DURATION_TEXT_SIZE_SP = 12;
    private static final int DURATION_MARGIN_DP = 6;

    private Bitmap playBitmap;
    private String duration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoThumbnailsView(Context context) {
        this(context, null);
    }

    public VideoThumbnailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoThumbnailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setTextSize(ConvertUtils.sp2px(DURATION_TEXT_SIZE_SP));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    /**
     * Shows the play icon and the length text, e.g. "0:15", over the thumbnail.
     */
    public void setPlayBitmapAndDuration(Bitmap bitmap, String durationText) {
        this.playBitmap = bitmap;
        this.duration = durationText;
        invalidate();
    }

    /**
     * Removes the play icon and the length text, leaving only the thumbnail.
     */
    public void reset() {
        this.playBitmap = null;
        this.duration = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (playBitmap != null) {
            float left = (getWidth() - playBitmap.getWidth()) / 2f;
            float top = (getHeight() - playBitmap.getHeight()) / 2f;
            canvas.drawBitmap(playBitmap, left, top, null);
        }

        if (duration != null) {
            int margin = ConvertUtils.dp2px(DURATION_MARGIN_DP);
            canvas.drawText(duration, getWidth() - margin, getHeight() - margin, paint);
        }
    }
}
