/*
 * Renders a voice-message bubble that shows the formatted duration. If the audio file is not on
 * disk yet, it shows a progress bar, disables taps and asks the payload to load the file. Once the
 * file exists, it shows a play icon whose frame animation runs while the content reports playing,
 * and it wires long presses. Taps go to the click listener.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.FileUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.utils.VideoUtils;

public class AudioMessageHolder extends BaseEntityMessageHolder {

    private ViewGroup vgBubble;
    private TextView tvText;
    private ImageView ivIcon;
    private ProgressBar progressBar;
    /**
     * Taken from ivIcon's background the first time a local file is bound, then reused on later
     * binds of this recycled holder.
     */
    private AnimationDrawable anim;


    public AudioMessageHolder(View view, Object payload) {
        super(view, payload);

        vgBubble = view.findViewById(R.id.vgBubble);
        tvText = view.findViewById(R.id.tvText);
        ivIcon = view.findViewById(R.id.ivIcon);
        progressBar = view.findViewById(R.id.progress);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);

        // Other content types return after the shared sender binding, so the bubble keeps its
        // previous state.
        if (!(message.getMessage().getContent() instanceof AudioMessageContent)) {
            return;
        }

        Drawable bubbleDrawable = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, bubbleDrawable);
        tvText.setTextColor(ContextCompat.getColor(tvText.getContext(), R.color.colorTextMessage));

        // The tap listener is set before the file check so that the missing-file branch can clear
        // it while the file is loading.
        vgBubble.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(message, member);
            }
        });

        AudioMessageContent content = (AudioMessageContent) message.getMessage().getContent();
        tvText.setText(getAudioText(content));

        ivIcon.setBackgroundResource(R.drawable.iv_audio_play_anime);
        if (!FileUtils.isFileExists(content.getLocalPath())) {
            ivIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            vgBubble.setOnClickListener(null);
            // loadFile casts the payload to IChatPayload and calls it, so this holder needs such a
            // payload whenever a file is missing.
            loadFile(message.getMessage());
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (anim == null) {
                anim = (AnimationDrawable) ivIcon.getBackground();
            }
            // If the content is playing, the animation is started.
            if (content.isPlaying()) {
                anim.start();
            } else {
                // When the content is not playing, a running animation is stopped and reset to
                // frame 0, which shows the idle frame; an animation that is already stopped is
                // left as it is.
                if (anim.isRunning()) {
                    anim.stop();
                    anim.selectDrawable(0);
                }
            }
            // Long presses are wired only in this branch, so a bubble whose file is still loading
            // has no long-press handler from this bind.
            setLongClickListener(message, member, vgBubble);
        }
    }

    private String getAudioText(AudioMessageContent content) {
        // The duration is passed unchanged to VideoUtils.formatDuration, which produces the text
        // shown in the bubble.
        return VideoUtils.formatDuration(content.getDuration());
    }
}
