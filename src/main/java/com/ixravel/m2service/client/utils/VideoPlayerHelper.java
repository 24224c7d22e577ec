/*
 * A process-wide singleton holds one MatrixVideoView at a time. It attaches media controls, starts
 * playback as soon as a source is prepared, and suspends the view on release. setVideoView must
 * run before play, which does nothing without a view.
 */
package com.ixravel.m2service.client.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;

import com.ixravel.pasadroid.view.MatrixVideoView;

public class VideoPlayerHelper {
    private static volatile VideoPlayerHelper instance = null;

    public static VideoPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerHelper.class) {
                if (instance == null) {
                    instance = new VideoPlayerHelper();
                }
            }
        }

        return instance;
    }

    private VideoPlayerHelper() {
    }

    /**
     * This strong reference keeps the view, and through it its Context, alive until release or
     * until the next setVideoView.
     */
    private MatrixVideoView videoView;

    /**
     * A view that is already held is suspended and dropped before the new one is wired. Rebinding
     * also gives the view a new MediaController built from the given context.
     */
    public void setVideoView(Context context, MatrixVideoView videoView) {
        if (this.videoView != null) {
            release();
        }

        videoView.setMediaController(new MediaController(context));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starting here is why play only has to set a path. Playback begins as soon as
                // preparation ends.
                videoView.start();
            }
        });

        this.videoView = videoView;
    }

    public void play(String videoPath) {
        if (this.videoView != null) {
            this.videoView.setVideoPath(videoPath);
        }
    }

    public void release() {
        if (videoView != null) {
            // suspend frees the view's player. The reference is then dropped so a later play does
            // nothing until a view is set again.
            videoView.suspend();
            videoView = null;
        }
    }
}
