/*
 * Records audio from the configured source into a timestamped .wav file in the app's internal
 * cache and reports a loudness figure for each chunk read. start() runs startRecord on a new
 * background thread, which opens the AudioRecord and output stream if needed and then loops in
 * writeRecorderFile, holding the instance lock for each read and write. The volatile isRecording
 * flag ends that loop: pause() only clears it, so resume() keeps appending to the same file,
 * whereas stop() also takes the lock, writes the WAV header over the first 44 bytes and releases
 * the recorder and stream.
 */
package com.ixravel.pasadroid.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WavRecorder {

    public static final String HANDLER_MAX_AMPLITUDE = "amplitude";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the WavRecorder,
     * so that thread needs one; amplitude callbacks run there, not on the recording thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message without the amplitude key reports 1.
            if (msg.getData() != null && maxAmplitudeListener != null) {
                maxAmplitudeListener.onChange(msg.getData().getInt(HANDLER_MAX_AMPLITUDE, 1));
            }
        }
    };

    private File file;
    private int bufferSizeInBytes;
    private volatile boolean isRecording;
    private AudioRecord audioRecord;
    private OutputStream outputStream;
    private Runnable recordingTask = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };
    private AudioRecordConfig config;
    private MaxAmplitudeListener maxAmplitudeListener;

    public void setMaxAmplitudeListener(MaxAmplitudeListener maxAmplitudeListener) {
        this.maxAmplitudeListener = maxAmplitudeListener;
    }

    public WavRecorder() {
        this(AudioRecordConfig.getDefaultConfig());
    }

    public WavRecorder(AudioRecordConfig config) {
        this.config = config;
        // Computed once from the config; an error code here is only detected in startRecord, on
        // the background thread.
        this.bufferSizeInBytes = AudioRecord.getMinBufferSize(
                config.getFrequency(),
                config.getChannelPositionMask(),
                config.getAudioEncoding()
        );
    }

    private void startRecord() {
        if (AudioRecord.ERROR_BAD_VALUE == bufferSizeInBytes || AudioRecord.ERROR == bufferSizeInBytes) {
            // start() submits through an ExecutorService and drops the Future, so this exception
            // is held in that Future and does not reach start's caller.
            throw new RuntimeException("Unable to getMinBufferSize");
        }

        try {
            // A new file is picked only when no stream is open: resume after pause appends to the
            // same file, while start after stop creates a fresh one. Names have one-second
            // resolution, so two recordings started within the same second share a name.
            if (outputStream == null) {
                file = new File(PathUtils.getInternalAppCachePath() + "/"
                        + DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.ENGLISH))
                        + ".wav");
            }
            if (audioRecord == null) {
                audioRecord = new AudioRecord(
                        config.getAudioSource(),
                        config.getFrequency(),
                        config.getChannelPositionMask(),
                        config.getAudioEncoding(),
                        bufferSizeInBytes
                );
            }
            if (outputStream == null) {
                outputStream = new FileOutputStream(file);
            }

            isRecording = true;
            audioRecord.startRecording();
            writeRecorderFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void start() {
        // Each call creates a new single-thread executor, shut down once the task is queued so
        // that its thread ends with the task. Recording blocks that thread until isRecording is
        // cleared.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(recordingTask);
        executor.shutdown();
    }

    public void pause() {
        // Only clears the flag; the loop ends at its next check while the AudioRecord keeps
        // running and the file stays open, ready for resume().
        isRecording = false;
    }

    public void resume() {
        start();
    }

    public void cancel() {
        // The file is deleted only after stop has written its header and closed the stream.
        stop();
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public void stop() {
        pause();
        // Taking the lock waits for the chunk currently being read and written, so the header and
        // the close never interleave with a write.
        synchronized (this) {
            try {
                if (audioRecord != null) {
                    // Runs only while audioRecord is set, so a second stop, or stop without a
                    // start, does not rewrite the header.
                    writeWavHeader();
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }

                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void writeRecorderFile() throws IOException {
        while (isRecording) {
            byte[] buffer = new byte[this.bufferSizeInBytes];
            synchronized (this) {
                // Rechecked under the lock because stop() may have released and nulled audioRecord
                // while this thread waited for it.
                if (!isRecording) {
                    break;
                }
                int read = audioRecord.read(buffer, 0, this.bufferSizeInBytes);
                // Chunks that return a read error or no data are neither written nor reported to
                // the listener.
                if (read > 0) {
                    if (maxAmplitudeListener != null && handler != null) {

                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        // The literal key equals HANDLER_MAX_AMPLITUDE, which handleMessage reads
                        // back.
                        bundle.putInt("amplitude", getMaxAmplitude(buffer));
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        }
    }

    private int getMaxAmplitude(byte[] buffer) {
        // The chunk is read as little-endian 16-bit samples whatever the configured encoding; an
        // odd trailing byte is dropped.
        short[] readBuffer = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(readBuffer);
        // Starting at 0 means only positive peaks count; a chunk with no positive sample gives 0.
        short max = 0;
        for (short s : readBuffer) {
            if (s > max) {
                max = s;
            }
        }
        // A peak of 32767 gives 20 × log10(32767 / 0.6) ≈ 94.7, returned as 94; a peak of 0 is
        // raised to 1, giving about 4.4, returned as 4.
        return (int) (20 * Math.log10(Math.max(max, 1) / 0.6));
    }

    private void writeWavHeader() throws IOException {
        if (null == file) {
            return;
        }
        RandomAccessFile randomAccessFile = randomAccessFile(file);
        randomAccessFile.seek(0);
        // file.length() is taken after all audio is on disk; seek(0) places the 44 header bytes
        // over the start of the file.
        randomAccessFile.write(new WavHeader(config, file.length()).toBytes());
        randomAccessFile.close();
    }


    public File getRecorderFile() {
        return file;
    }


    private RandomAccessFile randomAccessFile(File file) {
        try {
            return new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            throw (new RuntimeException(e));
        }
    }

    public void destroy() {
        stop();

        synchronized (this) {
            if (null != handler) {
                // Pending amplitude messages are dropped, and the null handler stops
                // writeRecorderFile from posting more.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /**
     * 音频数据配置, 在{@code AudioRecord}基础上做了点封装
     */
    public static class AudioRecordConfig {

        private int audioSource;
        private int channelPositionMask;
        private int audioEncoding;
        private int frequency;

        public static AudioRecordConfig getDefaultConfig() {
            AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSource(MediaRecorder.AudioSource.MIC);//麦克风
            config.setAudioEncoding(AudioFormat.ENCODING_PCM_16BIT);//保真度比较高
            config.setChannelPositionMask(AudioFormat.CHANNEL_IN_MONO);//单声道
            config.setFrequency(44100);// 44100Hz
            return config;
        }

        public int getAudioSource() {
            return audioSource;
        }

        public void setAudioSource(int audioSource) {
            this.audioSource = audioSource;
        }

        public int getChannelPositionMask() {
            return channelPositionMask;
        }

        public void setChannelPositionMask(int channelPositionMask) {
            this.channelPositionMask = channelPositionMask;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getAudioEncoding() {
            return audioEncoding;
        }

        public void setAudioEncoding(int audioEncoding) {
            this.audioEncoding = audioEncoding;
        }

        /**
         * Any encoding other than 8-bit PCM reports 16, and WavHeader writes this value into the
         * header.
         */
        public byte bitsPerSample() {
            if (audioEncoding == AudioFormat.ENCODING_PCM_16BIT) {
                return 16;
            } else if (audioEncoding == AudioFormat.ENCODING_PCM_8BIT) {
                return 8;
            } else {
                return 16;
            }
        }

    }

    public interface MaxAmplitudeListener {
        /**
         * Receives the getMaxAmplitude value for each chunk that read data, on the Handler's
         * thread.
         */
        void onChange(int maxAmplitude);
    }
}
