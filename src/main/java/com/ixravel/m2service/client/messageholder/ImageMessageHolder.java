/*
 * Binds an image message. The image source is chosen from the local path first, then a thumbnail
 * URL, then the server path. The view is sized from the reported dimensions before loading and
 * resized once the bitmap arrives. The image is drawn with rounded corners into ivPhoto, progress
 * is shown for status 1, and the touch point is recorded for long presses. The photo click
 * listener is attached before the content type check, so it is set even when the content is not an
 * image.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.utils.ChatHelper;

public class ImageMessageHolder extends BaseEntityMessageHolder {

    protected ImageView ivPhoto;
    protected ProgressBar progressBar;
    protected TextView tvProgress;
    /**
     * Holds the last touch position relative to ivPhoto as x and y. The touch listener writes it
     * and the long-click listener reads it. The same array is reused across binds.
     */
    private int[] vgBubbleTouchLocation = new int[2];

    public ImageMessageHolder(View itemView, Object payload) {
        super(itemView, payload);
        ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
        progressBar = itemView.findViewById(R.id.progress);
        tvProgress = itemView.findViewById(R.id.tv_progress);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);

        // Attached before the type check below, so a non-image message still forwards taps. The
        // listener is looked up at click time.
        ivPhoto.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(message, member);
            }
        });

        if (!(message.getMessage().getContent() instanceof ImageMessageContent)){
            return;
        }
        ImageMessageContent image = (ImageMessageContent) message.getMessage().getContent();
        // Source priority example: with an empty local path and thumbnail id "abc", the URL comes
        // from AppContext for "abc". If the thumbnail id is also empty, the server path is used as
        // is.
        String uri = image.getLocalPath();
        if(TextUtils.isEmpty(uri)){
            String fileId = image.getThumbUrl();
            if(TextUtils.isEmpty(fileId)){
                uri = image.getServerPath();
            }else{
                uri = AppContext.getInstance().getThumbUrl(fileId);
            }
        }

        // Sizes the view from the reported dimensions before the load starts, so the placeholder
        // takes the expected space. Height is passed before width.
        ChatHelper.setLoadingImageSize(ivPhoto, image.getImageHeight(), image.getImageWidth());
        GlideApp.with(ivPhoto)
                .asBitmap()
                .load(uri)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The final resize only happens after a successful load; a failed load
                        // leaves the view at the placeholder size.
                        ChatHelper.adjustImageViewSizeWithImageSize(ivPhoto, image.getImageHeight(), image.getImageWidth());
                        // Returning false lets Glide go on to set the bitmap into the target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets the target handle the failure in the usual way.
                        return false;
                    }
                })
                .transform(new RoundedCorners(ConvertUtils.dp2px(4)))
                .placeholder(R.drawable.image_default)
                .into(new BitmapImageViewTarget(ivPhoto));

        refreshStatus(message.getMessage());
        setLongClickListener(message, member);

    }

    private void refreshStatus(MessageEntity message) {
        // For status 1 the bar is shown. The percentage text, such as "42%", only appears when
        // tvProgress exists and the content is downloadable. Other statuses hide both views.
        if (message.getStatus() == 1) {
            progressBar.setVisibility(View.VISIBLE);
            if (tvProgress != null) {
                if (message.getContent() instanceof DownloadableMsgContent) {
                    int progress = ((DownloadableMsgContent) message.getContent()).getProgress();
                    tvProgress.setVisibility(View.VISIBLE);
                    tvProgress.setText(progress + "%");
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            if (tvProgress != null) {
                tvProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This two-argument overload attaches to ivPhoto rather than a bubble. It returns without
     * attaching anything if no listener exists at bind time.
     */
    private void setLongClickListener(final Message message, final ProjectMember member) {
        if (ivPhoto == null || clickListener == null)
            return;

        ivPhoto.setOnTouchListener((view, motionEvent) -> {
            // Records every touch position and returns false so the event continues on to
            // long-press detection.
            vgBubbleTouchLocation[0] = (int)motionEvent.getX();
            vgBubbleTouchLocation[1] = (int)motionEvent.getY();
            return false;
        });
        ivPhoto.setOnLongClickListener(view -> {
            clickListener.onLongClick(view, vgBubbleTouchLocation, message, member);
            // Returning true reports the long press as consumed.
            return true;
        });
    }
}
