/*
 * Shows a video chat message as a sized thumbnail with a play icon and duration, or with a
 * download progress bar and percentage while the message has status 1. onBind first lets the base
 * holder bind, then stops unless the content is a VideoMessageContent. A tap opens the video
 * through the inherited click listener when the local file exists, or otherwise starts the
 * inherited download. getThumbUrl, getPlayBitmap and getDurationText supply the image source, the
 * play icon and the duration text.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.utils.ChatHelper;
import com.ixravel.m2service.client.utils.VideoUtils;
import com.ixravel.pasadroid.view.VideoThumbnailsView;

/**
 * 视频消息item
 */
public class VideoMessageHolder extends BaseEntityMessageHolder {

    protected ImageView ivPhoto;
    protected TextView tvProgress;
    protected ProgressBar progressBar;

    /**
     * Later code null-checks tvProgress before each use.
     */
    public VideoMessageHolder(View itemView, Object uiCallBack) {
        super(itemView, uiCallBack);
        ivPhoto = itemView.findViewById(R.id.ivPhoto);
        progressBar = itemView.findViewById(R.id.progress);
        tvProgress = itemView.findViewById(R.id.tv_progress);
    }

    @Override
    public void onBind(final Message message, final ProjectMember owner) {
        super.onBind(message, owner);
        // Any other content type leaves the row as the base class bound it.
        if (!(message.getMessage().getContent() instanceof VideoMessageContent)) {
            return;
        }
        final MessageEntity messageEntity = message.getMessage();
        final VideoMessageContent messageContent = (VideoMessageContent) message.getMessage().getContent();
        // The cast requires the layout's ivPhoto to be a VideoThumbnailsView, or binding throws
        // ClassCastException.
        VideoThumbnailsView v = (VideoThumbnailsView) ivPhoto;
        ivPhoto.setOnClickListener(v1 -> {
            // 判断文件是否存在，如果存在就直接使用，否则需要下载
            String filePath = ((VideoMessageContent) message.getMessage().getContent()).getLocalPath();
            if (FileUtils.isFileExists(filePath)) {
                if (clickListener != null) {
                    clickListener.onClick(message, owner);
                }
            } else {
                // Without a local file the play overlay is cleared and the progress bar shown
                // before the inherited loadFile starts the download.
                progressBar.setVisibility(View.VISIBLE);
                v.reset();
                loadFile(messageEntity);
            }
        });


        // Sizing the view before the request lets the placeholder take the message's recorded
        // height and width.
        ChatHelper.setLoadingImageSize(ivPhoto, messageContent.getHeight(), messageContent.getWidth());
        // 如果localPath or serverPath 存在，使用localPath or serverPath 展示图片
        // 否则使用默认图片
        GlideApp.with(ivPhoto)
                .load(getThumbUrl(messageContent))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The size is only readjusted after a thumbnail actually loads; returning
                        // false lets Glide still set the drawable itself.
                        ChatHelper.adjustImageViewSizeWithImageSize(ivPhoto, messageContent.getHeight(), messageContent.getWidth());
                        return false;
                    }
                })
                .placeholder(R.drawable.video_default)
                .into(ivPhoto);

        if (messageEntity.getStatus() == 1) {
            progressBar.setVisibility(View.VISIBLE);
            v.reset();
            if (tvProgress != null && messageEntity.getContent() instanceof DownloadableMsgContent) {
                // For example, a stored progress of 37 shows as "37%".
                int progress = ((DownloadableMsgContent) messageEntity.getContent()).getProgress();
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(progress + "%");
            }
        } else {
            progressBar.setVisibility(View.GONE);
            // Any status other than 1 hides the progress views and draws the play icon with the
            // formatted duration.
            v.setPlayBitmapAndDuration(getPlayBitmap(), getDurationText(messageContent));
            if (tvProgress != null) {
                tvProgress.setVisibility(View.GONE);
            }
        }
        setLongClickListener(message, owner, ivPhoto);
    }

    private Bitmap getPlayBitmap() {
        // The icon bitmap is decoded from resources again on every bind.
        return BitmapFactory.decodeResource(ivPhoto.getContext().getResources(), R.drawable.ic_play_video);
    }

    private String getDurationText(VideoMessageContent content) {
        // A stored duration of 0 means none was recorded, so the length is read from the local
        // video file before formatting.
        double duration = content.getDuration();
        if (content.getDuration() == 0) {
            duration = VideoUtils.getVideoDurationFromPath(content.getLocalPath());
        }
        return VideoUtils.formatDuration(duration);
    }

    private String getThumbUrl(VideoMessageContent messageContent) {
        // A local thumbnail path wins; otherwise the server thumbnail path is turned into a URL by
        // AppContext; with neither, null is returned.
        if (!StringUtils.isEmpty(messageContent.getThumbnailLocalPath())) {
            return messageContent.getThumbnailLocalPath();
        } else if (!StringUtils.isEmpty(messageContent.getThumbnailPath())) {
            return AppContext.getInstance().getThumbUrl(messageContent.getThumbnailPath());
        }
        return null;
    }
}
