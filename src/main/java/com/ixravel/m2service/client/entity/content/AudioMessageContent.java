package com.ixravel.m2service.client.entity.content;

/**
 * Voice message. Duration is in the unit VideoUtils formats and measures.
 */
public class AudioMessageContent extends DownloadableMsgContent {
    public static final int LATEST_VERSION = 1;
    private double duration;
    /**
     * Whether the player is playing this message; not stored.
     */
    private transient boolean playing;

    public AudioMessageContent() {
        init();
    }

    public AudioMessageContent(String localPath, String serverPath, double duration) {
        super(localPath, serverPath);
        this.duration = duration;
        init();
    }

    private void init() {
        setType(MESSAGE_TYPE_AUDIO);
        setVersion(LATEST_VERSION);
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
