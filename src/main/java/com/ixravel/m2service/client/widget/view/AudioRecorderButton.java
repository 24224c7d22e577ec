/*
 * A hold-to-talk button. Pressing it starts a WavRecorder and shows the recorder dialog. Dragging
 * outside the button switches to a cancel state. Releasing either discards the recording or hands
 * the file and its length in seconds to the listener. currentState drives the button's background
 * and label through setState, and each change is mirrored to the dialog. Touches are ignored until
 * setPermission(true) is called. onDestroy releases the recorder and the dialog.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.dialog.AudioRecorderDialog;
import com.ixravel.pasadroid.recorder.WavRecorder;

import java.io.File;

/**
 * 自定義語音錄製Button
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * The same int values are passed both to this button's setState and to the dialog's setState.
     */
    public interface AudioRecorderState {
        int STATE_NORMAL = 1;
        int STATE_RECORDING = 2;
        int STATE_WANT_TO_CANCEL = 3;
    }

    public interface AudioRecorderListener {
        /**
         * audioDuration is in seconds. onLong and onShort are called after the recording has
         * already been cancelled.
         */
        void onFinish(File audioFile, double audioDuration);

        void onLong();

        void onShort();
    }

    private AudioRecorderDialog recorderDialog;
    private WavRecorder recorderHelper;
    private AudioRecorderListener audioRecorderListener;

    /**
     * Holds the start time in milliseconds while recording, then is overwritten on release with
     * the length in seconds.
     */
    private double audioDuration;

    private int currentState = AudioRecorderState.STATE_NORMAL;

    /**
     * 是否有錄音權限
     */
    private boolean isPermission;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recorderDialog = new AudioRecorderDialog(context);
        recorderHelper = new WavRecorder();
        recorderHelper.setMaxAmplitudeListener(new WavRecorder.MaxAmplitudeListener() {
            @Override
            public void onChange(int maxAmplitude) {
                if (recorderDialog != null && recorderDialog.isShow()) {
                    // Only updates the dialog while it is showing. The level uses integer
                    // division, e.g. amplitude 66 gives |66 - 30| / 6 = 6, and amplitude 30 gives
                    // 0.
                    recorderDialog.setVolumeLevel(Math.abs(maxAmplitude - 30) / 6);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reapplies the current state's background and label on every draw.
        setState(currentState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without permission, every event is left unconsumed and no recording starts.
        if (!isPermission) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (currentState == AudioRecorderState.STATE_RECORDING) {
                    // A press that arrives while already recording is not consumed and starts
                    // nothing new.
                    return false;
                }
                setState(AudioRecorderState.STATE_RECORDING);
                recorderDialog.show();
                audioDuration = System.currentTimeMillis();
                recorderHelper.start();
                break;

            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the button, so any point outside its measured box
                // counts as wanting to cancel.
                if (event.getY() < 0 || event.getX() < 0 || event.getY() > getMeasuredHeight() || event.getX() > getMeasuredWidth()) {
                    // Switches only when the state actually changes, so repeated move events do
                    // not reset the text and background each time.
                    if (currentState != AudioRecorderState.STATE_WANT_TO_CANCEL) {
                        setState(AudioRecorderState.STATE_WANT_TO_CANCEL);
                        recorderDialog.setState(AudioRecorderState.STATE_WANT_TO_CANCEL);
                    }
                } else {
                    if (currentState != AudioRecorderState.STATE_RECORDING) {
                        setState(AudioRecorderState.STATE_RECORDING);
                        recorderDialog.setState(AudioRecorderState.STATE_RECORDING);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the recording like a release in the cancel state.
                recorderHelper.cancel();
                setState(AudioRecorderState.STATE_NORMAL);
                recorderDialog.setState(AudioRecorderState.STATE_NORMAL);
                break;

            case MotionEvent.ACTION_UP:
                if (currentState == AudioRecorderState.STATE_RECORDING) {
                    // 錄音時間
                    audioDuration = System.currentTimeMillis() - audioDuration;
                    audioDuration /= 1000;
                    // With no listener or no recorded file the recording is discarded and no
                    // callback runs.
                    if (audioRecorderListener != null && recorderHelper.getRecorderFile() != null) {
                        // 錄音時間過短
                        if (audioDuration < 1) {
                            recorderHelper.cancel();
                            audioRecorderListener.onShort();
                        }
                        // 錄音時間過長 (客戶端最大只能錄1000秒)
                        else if (audioDuration > 1000) {
                            recorderHelper.cancel();
                            audioRecorderListener.onLong();
                        } else {
                            // Only this branch stops the recorder and keeps the file. Lengths from
                            // 1 s to 1000 s inclusive reach it.
                            recorderHelper.stop();
                            audioRecorderListener.onFinish(recorderHelper.getRecorderFile(), audioDuration);
                        }
                    } else {
                        recorderHelper.cancel();
                    }
                } else {
                    // Releasing while in the cancel state discards the recording.
                    recorderHelper.cancel();
                }
                // Every release returns the button and the dialog to the normal state, whatever
                // branch ran.
                setState(AudioRecorderState.STATE_NORMAL);
                recorderDialog.setState(AudioRecorderState.STATE_NORMAL);
                break;
        }
        // Consuming every permitted event keeps the move, cancel and up events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * Any value is stored in currentState, but only the three known states change the background
     * and text.
     */
    private void setState(int state) {
        switch (state) {
            case AudioRecorderState.STATE_NORMAL:
                setBackgroundResource(R.drawable.btn_audio_recorder_normal);
                setText(StringUtils.getString(R.string.text_chat_hold_to_talk));
                break;

            case AudioRecorderState.STATE_RECORDING:
                setBackgroundResource(R.drawable.btn_audio_recorder_select);
                setText(StringUtils.getString(R.string.text_chat_release_to_send));
                break;

            case AudioRecorderState.STATE_WANT_TO_CANCEL:
                setBackgroundResource(R.drawable.btn_audio_recorder_select);
                setText(StringUtils.getString(R.string.text_chat_release_to_cancel));
                break;
        }
        currentState = state;
    }

    public boolean isPermission() {
        return isPermission;
    }

    public void setPermission(boolean permission) {
        isPermission = permission;
    }

    public AudioRecorderListener getAudioRecorderListener() {
        return audioRecorderListener;
    }

    public void setAudioRecorderListener(AudioRecorderListener audioRecorderListener) {
        this.audioRecorderListener = audioRecorderListener;
    }

    /**
     * Fields are nulled after release, and the null checks let this run more than once.
     */
    public void onDestroy() {
        if (recorderHelper != null) {
            recorderHelper.destroy();
            recorderHelper = null;
        }
        if (recorderDialog != null) {
            recorderDialog.dismiss();
            recorderDialog = null;
        }
    }
}
