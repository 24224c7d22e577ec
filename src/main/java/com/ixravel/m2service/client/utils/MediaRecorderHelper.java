/*
 * Records microphone audio as AAC in an MPEG-4 file named from the current time in the app's
 * internal cache. It can also report loudness to a listener every 20 ms. start builds and starts a
 * new recorder and begins polling when a listener is set. stop finishes the file and keeps it for
 * getRecorderFile, while cancel stops, frees and deletes it. release frees the recorder, and
 * onDestroy drops pending poll messages. isVolumeFlag is the shared switch that ends polling.
 */
package com.ixravel.m2service.client.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class MediaRecorderHelper {
    private MediaRecorder mediaRecorder;
    /**
     * Each poll checks this flag. stop, cancel and release clear it, so the next queued message
     * ends the loop.
     */
    private boolean isVolumeFlag = true;
    private String recorderFilePath;
    private onVolumeChangeListener mVolumeChangeListener;
    //获取音量成功消息
    public static final int HANDLER_VOLUME_AMPLITUDE = 1;

    /**
     * 音量大小获取handler
     */
    private Handler volumeHandler = new Handler() {
        // Each message reads the peak amplitude since the last read and passes it divided by 1000
        // in integer maths, so 12345 becomes 12. It then posts itself again 20 ms later. A
        // RuntimeException from the recorder skips the repost and so ends the loop.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isVolumeFlag) return;
            if (mVolumeChangeListener != null && mediaRecorder != null) {
                try {
                    int value = mediaRecorder.getMaxAmplitude();// 获取传感器数据
                    mVolumeChangeListener.onChange(value / 1000);
                    sendEmptyMessageDelayed(HANDLER_VOLUME_AMPLITUDE, 20);
                } catch (RuntimeException e) {
                }
            }
        }
    };

    /**
     * 开始录音
     */
    public void start() {
        try {
            mediaRecorder = new MediaRecorder();
            // The name has second resolution, for example yyyyMMdd_HHmmss.m4a. The full path is
            // kept in recorderFilePath so stop, cancel and getRecorderFile can find the file.
            String fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.ENGLISH)) + ".m4a";
            recorderFilePath = PathUtils.getInternalAppCachePath()+"/"+fileName;
            mediaRecorder.setOutputFile(recorderFilePath);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置返回音频格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // AAC audio in an MPEG-4 container matches the .m4a name given above.
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A recorder that could not be prepared is torn down like a failed start, and no
            // polling starts.
            cancel();
            return;
        } catch (IllegalStateException e) {
            // State errors from the recorder get the same teardown as a failed prepare, and
            // polling is not started.
            cancel();
            return;
        }

        // Polling only starts when a listener was set before start. A listener set later gets no
        // values until the next start.
        if(mVolumeChangeListener != null){
            isVolumeFlag = true;
            volumeHandler.sendEmptyMessage(HANDLER_VOLUME_AMPLITUDE);
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        // The recorder is stopped but not released and the path is kept, so getRecorderFile
        // returns the finished file. release must still be called to free the recorder.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Stopping before any audio has arrived leaves no valid file, so it is dropped as
                // cancel() drops it.
                cancel();
            }
        }
        isVolumeFlag = false;
    }

    /**
     * 取消录音
     */
    public void cancel() {
        // stop() throws when no audio has arrived or the recorder never started; the recorder is
        // then still reset and released and the file deleted.
        if (mediaRecorder != null) {
            try {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                }
                mediaRecorder.reset();
                mediaRecorder.release();
                //删除录音文件
                final File file = new File(recorderFilePath);
                if (FileUtils.isFileExists(file)) {
                    file.delete();
                }
                // An empty path makes getRecorderFile return null after a cancel.
                recorderFilePath = "";
            } catch (RuntimeException e) {
            }
        }
        isVolumeFlag = false;
    }

    /**
     * Gives null before any start, after a cancel and after a failed start, and otherwise the file
     * at the last path, whether or not it has finished.
     */
    public File getRecorderFile(){
        return StringUtils.isEmpty(recorderFilePath) ? null : new File(recorderFilePath);
    }

    //释放
    public void release() {
        // On the normal path the file is kept, so a stop followed by release still leaves the
        // recording for getRecorderFile.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.release();
                mediaRecorder = null;
            } catch (RuntimeException e) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                final File file = new File(recorderFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        isVolumeFlag = false;
    }

    /**
     * Only removes queued poll messages so no callback runs after the owner is gone. It neither
     * stops nor frees the recorder.
     */
    public void onDestroy(){
        if (volumeHandler != null){
            volumeHandler.removeCallbacksAndMessages(null);
        }
    }

    public onVolumeChangeListener getVolumeChangeListener() {
        return mVolumeChangeListener;
    }

    public void setVolumeChangeListener(onVolumeChangeListener volumeChangeListener) {
        this.mVolumeChangeListener = volumeChangeListener;
    }

    /**
     * Receives the peak amplitude divided by 1000.
     */
    public interface onVolumeChangeListener {
        void onChange(int value);
    }
}
