/*
 * Plays back the raw 16-bit mono PCM recording at hiai/reverseme.pcm under the media root, the
 * same file AudioRecorderManager fills, through one AudioTrack created on first use. PlayRecord
 * loads the whole file into memory and then writes it to the track in one blocking call. stopPlay
 * releases the track, so the next PlayRecord builds a new one.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class AudioPlayer {
    private AudioTrack audioTrack;
    private File file;
    public AudioPlayer() {}

    public AudioPlayer(File file) {
        this.file = file;
    }

    public void PlayRecord(Context context) {
        int size;
        // The path is rebuilt on every call and replaces any file passed to the constructor.
        file = new File(MediaManager.getRootPath(context) + "/hiai/reverseme.pcm");
        size = (int) file.length();
        byte[] audiodata = new byte[size];

        // 读取audio数据
        Log.i("dev_","music length"+size);
        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            DataInputStream dis = new DataInputStream(bis);
            int i = 0;
            while (dis.available() > 0) {
                audiodata[i] = dis.readByte();
                i++;
            }
            dis.close();

            // 播放录音：音乐流、8000Hz、单声道、16位PCM、流模式
            if (null == audioTrack) {
                // Sample rate, channel and encoding match what AudioRecorderManager records with,
                // so the bytes play at their recorded speed. The track is reused across calls
                // until stopPlay.
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size * 2,
                        AudioTrack.MODE_STREAM);
            }
            audioTrack.play();
            // In stream mode write blocks until all bytes are queued, and stop then lets the
            // queued audio finish playing instead of cutting it off.
            audioTrack.write(audiodata, 0, size);
            audioTrack.stop();
        } catch (Throwable t) {
            Log.e("TAG", "播放失败");
        }
    }

    public void stopPlay() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

}
