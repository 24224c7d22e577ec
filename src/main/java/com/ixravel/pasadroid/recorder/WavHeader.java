/*
 * Builds the 44-byte RIFF/WAVE header for an uncompressed PCM recording from the recorder's config
 * and the length of the finished file. toBytes derives the data size, RIFF chunk size, channel
 * count and byte rate, and wavFileHeader lays those values out field by field, multi-byte numbers
 * low byte first. WavRecorder creates one after recording has stopped and writes the result over
 * the start of the file.
 */
package com.ixravel.pasadroid.recorder;

import android.media.AudioFormat;

/**
 * wav文件头
 * <p>
 */
public class WavHeader {

    private WavRecorder.AudioRecordConfig config;
    /**
     * Full length of the file on disk, header bytes included; toBytes subtracts the 44 header
     * bytes to get the audio size.
     */
    private long totalAudioLength;

    WavHeader(WavRecorder.AudioRecordConfig config, long totalAudioLength) {
        this.config = config;
        this.totalAudioLength = totalAudioLength;
    }

    public byte[] toBytes() {
        // 文件头覆盖在文件最前面的44个字节上
        long audioDataLength = totalAudioLength - 44;
        // The RIFF size counts every byte after its own 8-byte id and size field, which leaves the
        // 36 remaining header bytes plus the audio; e.g. an 88,244-byte file gives 88,200 audio
        // bytes and 88,236 here.
        long totalDataLength = audioDataLength + 36;
        long longSampleRate = config.getFrequency();//采样率
        //音频通道 单通道或双通道
        int channels = config.getChannelPositionMask() == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        // Any channel mask other than CHANNEL_IN_MONO counts as two channels. With the default
        // config, 16 bits × 44,100 Hz × 1 channel / 8 gives 88,200 bytes per second.
        long byteRate = config.bitsPerSample() * longSampleRate * channels / 8;

        return wavFileHeader(audioDataLength,
                totalDataLength,
                longSampleRate,
                channels,
                byteRate,
                config.bitsPerSample());
    }


    /**
     * 任何一种文件在头部添加相应的头文件才能够确定的表示这种文件的格式，
     * wave是RIFF文件结构，每一部分为一个chunk，其中有RIFF WAVE chunk， FMT Chunk，Fact chunk,Data chunk,其中
     * Fact chunk是可以选择的wav文件头
     * <p>
     * RIFF WAVE Chunk            groupID=RIFF 4
     * RiffType=WAVE        4
     * fmt Chunk                Data          16
     * Fact Chunk(optional)
     * Data Chunk               Wave数据
     *
     * @param totalAudioLen  不包括header的音频数据总长度
     * @param longSampleRate 采样率,也就是录制时使用的频率
     * @param channels       audioRecord的频道数量
     */
    private byte[] wavFileHeader(long totalAudioLen,
                                 long totalDataLen,
                                 long longSampleRate,
                                 int channels,
                                 long byteRate,
                                 byte bitsPerSample) {

        // Each 32-bit field keeps only the lowest four bytes of its long value, written least
        // significant byte first as RIFF requires.
        byte[] header = new byte[44];
        // RIFF/WAVE header
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';//资源交换文件标志
        header[4] = (byte) (totalDataLen & 0xff);//从下个地址开始到文件尾的总字节数
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';//WAV文件标志
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';// 'fmt '波形格式标志
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16;// 过渡字节 PCM格式的该值为16
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;// 格式类别(PCM形式采样数据)
        header[21] = 0;
        header[22] = (byte) channels;//通道数
        header[23] = 0;
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);//传输速率 每秒采样数
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);//波形音频数据传送速度
        // Bytes per sample frame: mono 16-bit gives 1 × 2 = 2, stereo 16-bit gives 4.
        header[32] = (byte) (channels * (bitsPerSample / 8));// 数据块的调整数（按字节算的）
        header[33] = 0;
        header[34] = bitsPerSample;// 每样本的数据位数
        header[35] = 0;
        header[36] = 'd';//数据标记符
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (totalAudioLen & 0xff);//语音数据的长度
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        return header;
    }
}
