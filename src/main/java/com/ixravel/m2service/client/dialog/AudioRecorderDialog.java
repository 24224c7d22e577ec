/*
 * Shows a small fixed-size popup that follows a recording button's state, with a recording panel,
 * a release-to-cancel panel and a volume meter. show builds the dialog and caches the panel and
 * meter views. It must run before setState, setVolumeLevel or isShow, which use those fields
 * directly. setState switches between the two panels, or dismisses the popup when the state
 * returns to normal.
 */
package com.ixravel.m2service.client.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.widget.view.AudioRecorderButton;
import com.ixravel.m2service.client.widget.view.VolumeLevelView;

import java.util.Objects;

public class AudioRecorderDialog {

    private Context context;

    private AlertDialog dialog;

    /**
     * While recording, setState keeps exactly one of these two panels visible.
     */
    private ConstraintLayout clRecord, clCancel;
    private VolumeLevelView levelView;

    public AudioRecorderDialog(Context context) {
        this.context = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AudioRecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_recorder, null, false);
        clRecord = view.findViewById(R.id.clRecord);
        clCancel = view.findViewById(R.id.clCancel);
        levelView = view.findViewById(R.id.levelView);
        builder.setView(view);
        // Each call builds a new dialog and replaces the previous reference. Touches outside do
        // not close it; only dismiss or a normal state does.
        this.dialog = builder.show();
        this.dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = Objects.requireNonNull(this.dialog.getWindow()).getAttributes();
        // The size is set after show, once the window exists; 135 by 150 dp is converted to pixels
        // for the current screen density.
        params.width = ConvertUtils.dp2px(135);
        params.height = ConvertUtils.dp2px(150);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Takes AudioRecorderButton state constants; any other value is ignored.
     */
    public void setState(int state) {
        switch (state) {
            case AudioRecorderButton.AudioRecorderState.STATE_RECORDING:
                //继续录音中
                this.clRecord.setVisibility(View.VISIBLE);
                this.clCancel.setVisibility(View.GONE);
                break;
            case AudioRecorderButton.AudioRecorderState.STATE_NORMAL:
                //结束录音中
                dismiss();
                break;
            case AudioRecorderButton.AudioRecorderState.STATE_WANT_TO_CANCEL:
                //放弃录音
                this.clRecord.setVisibility(View.GONE);
                this.clCancel.setVisibility(View.VISIBLE);
                break;

        }
    }

    public void dismiss() {
        // Does nothing before show has run or when the dialog is already hidden.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public boolean isShow() {
        // Requires show to have run first, since dialog is null until then.
        return this.dialog.isShowing();
    }

    public void setVolumeLevel(int level) {
        // The level is passed unchanged to the meter view.
        levelView.setLevel(level);
    }
}
