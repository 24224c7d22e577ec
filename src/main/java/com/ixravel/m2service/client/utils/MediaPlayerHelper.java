/*
 * A process-wide singleton plays one audio source at a time through a single MediaPlayer and
 * reports to one listener. play creates the player when none exists, resets it, sets the source
 * and prepares it asynchronously. The prepared callback then starts playback and notifies the
 * listener, and the completion callback reports the end. release clears the listener and frees the
 * player, and the next play builds a new one.
 */
package com.ixravel.m2service.client.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 媒体播放管理类
 */
public class MediaPlayerHelper {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile MediaPlayerHelper instance=null;
    /**
     * Only one listener is held, and a later set replaces the earlier one.
     */
    private MediaPlayerListener mediaPlayerListener;
    private MediaPlayer mediaPlayer;

    public static MediaPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelper.class) {
                if (instance == null) {
                    instance = new MediaPlayerHelper();
                }
            }
        }
        return instance;
    }

    private MediaPlayerHelper(){}


    /**
     * Returns the player to its idle state and keeps it for reuse, unlike release.
     */
    public void reset(){
        if(mediaPlayer!=null){
            mediaPlayer.reset();
        }
    }

    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }


    /**
     * Returns before any audio is heard, because preparation is asynchronous. A second call while
     * one source plays replaces that source.
     */
    public void play(final String url) {
        if (mediaPlayer == null) {
            initPlayer();
        }
        try {
            // setDataSource is only allowed in the idle state. A player left started or completed
            // by an earlier play must be reset first.
            mediaPlayer.reset();
            //设置数据
            mediaPlayer.setDataSource(url);
            //加载数据.准备播放
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A bad source is logged here, and the listener is told playback has ended.
            e.printStackTrace();
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onCompletionListener();
            }
        }
    }

    /**
     * After this, callbacks no longer reach the old listener. A new listener must be set again
     * before the next play.
     */
    public void release(){
        if (mediaPlayerListener != null) {
            mediaPlayerListener = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initPlayer(){
        mediaPlayer = new MediaPlayer();
        // Half volume on both channels, with no looping, so completion fires after one pass.
        mediaPlayer.setVolume(0.5f, 0.5f);// 设置音量
        mediaPlayer.setLooping(false);// 单次播放

        //音频播放准备结束
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //开始播放
                mediaPlayer.start();
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onPrepared();
                }
            }
        });

        //音频播放完成
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onCompletionListener();
                }
            }
        });
    }

    /**
     * onCompletionListener is also called when the source cannot be set, so it marks the end of an
     * attempt as well as a finished playback.
     */
    public interface MediaPlayerListener {
        /**
         * 播放准备就绪
         */
        void onPrepared();

        /**
         * 播放完成
         */
        void onCompletionListener();
    }
}
