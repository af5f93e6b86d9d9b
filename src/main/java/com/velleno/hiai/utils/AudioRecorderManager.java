/*
 * Records microphone audio at 8000 Hz, 16-bit mono, and stores each capture twice: as G.711 μ-law
 * bytes in hiai/reverseme.g711u and as raw PCM in hiai/reverseme.pcm. startCapture runs its read
 * loop on the calling thread. It returns only after stopCapture, called from another thread,
 * clears the volatile isRecording flag. A second, frame-based path in AudioCaptureRunnable reads
 * 320-sample frames from mAudioRecord and hands them to the registered listener until mIsLoopExit
 * is set.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.welteren.core.AdpcmCodec;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AudioRecorderManager {
    private static final String TAG = "AudioCapturer";
    private static final int DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int DEFAULT_SAMPLE_RATE = 8000;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int DEFAULT_AUDIO_FORMAT = 2;
    private File file;
    private File fileTry;
    private OnAudioFrameCapturedListener mAudioFrameCapturedListener;
    private int mMinBufferSize = 0;
    private Thread mCaptureThread;
    private boolean mIsCaptureStarted = false;
    /**
     * Volatile because one thread writes the flag while the capture loop on another thread reads
     * it.
     */
    private volatile boolean mIsLoopExit = false;
    private AudioRecord mAudioRecord;
    /**
     * Volatile so that the write from stopCapture is seen by the loop in startCapture, which runs
     * on a different thread.
     */
    private volatile boolean isRecording = false;

    public boolean isCaptureStarted() {
        return this.mIsCaptureStarted;
    }

    public interface OnAudioFrameCapturedListener {
        void onAudioFrameCaptured(short[] frame);
    }

    public AudioRecorderManager() {
    }

    public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener listener) {
        this.mAudioFrameCapturedListener = listener;
    }

    public byte[] g711u = new byte[0];

    /**
     * Blocks the calling thread for the whole recording, until stopCapture is called from another
     * thread.
     */
    public void startCapture(Context context) {
        g711u = new byte[0];
        Log.i("AudioCapturer", "开始录音");
        file = new File(MediaManager.getRootPath(context) + "/hiai/reverseme.g711u");
        fileTry = new File(MediaManager.getRootPath(context) + "/hiai/reverseme.pcm");
        Log.i("AudioCapturer", "生成文件");

        // 创建文件
        if (file.exists())
            file.delete();
        // Old files are removed first so that createNewFile below makes fresh, empty files for
        // this capture.
        if (fileTry.exists()) {
            fileTry.delete();
        }
        Log.i("AudioCapturer", "删除文件");
        try {
            File filedir = new File(MediaManager.getRootPath(context) + "/hiai");
            if (!filedir.exists()) {
                filedir.mkdir();
            }
            file.createNewFile();
            fileTry.createNewFile();
            Log.i("AudioCapturer", "创建文件");
        } catch (IOException e) {
            Log.i("AudioCapturer", "未能创建");
            // If either file cannot be created, the capture stops here, before any recording
            // starts.
            throw new IllegalStateException("未能创建" + file.toString());
        }
        DataOutputStream dos = null;
        DataOutputStream dost = null;
        try {

            OutputStream os = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(os);
            dos = new DataOutputStream(bos);
            OutputStream ost = new FileOutputStream(fileTry);
            BufferedOutputStream bost = new BufferedOutputStream(ost);
            dost = new DataOutputStream(bost);
            /*
             * 最小缓存区
             */
            int bufferSizeInBytes = AudioRecord.getMinBufferSize(8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            /*
             * 创建录音对象
             * 音频源、采样率、声道、采样精度、缓冲大小
             */
            AudioRecord audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC, 8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            /*
             * 开始录音
             */
            int g711_size = 0;
            audioRecord.startRecording();
            Log.i("AudioCapturer", "开始录音");
            isRecording = true;
            while (isRecording) {
                byte[] pcmBuffer = new byte[bufferSizeInBytes];
                int bufferReadSize = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);

                int[] g711_size_buffer = new int[1];
                byte[] outbuf = new byte[bufferSizeInBytes];
                // The encoder is given the whole buffer, but only the part that matches the bytes
                // actually read is kept below.
                AdpcmCodec.G711U_AudioEncode(outbuf, g711_size_buffer, pcmBuffer, pcmBuffer.length);
                // G711U 编码后长度为 16 位 PCM 的一半
                g711_size = Math.max(bufferReadSize, 0) / 2;
                byte[] g711_bufferout = new byte[g711_size];
                System.arraycopy(outbuf, 0, g711_bufferout, 0, g711_size);
                for (int i = 0; i < g711_size; i++) {
                    dos.write(g711_bufferout[i]);
                }
                // Only the bytes actually read go to the PCM file, and a negative result skips
                // this loop entirely.
                for (int i = 0; i < bufferReadSize; i++) {
                    dost.write(pcmBuffer[i]);
                }
            }

            // Reached only after stopCapture clears the flag and the current read returns. The
            // recorder is stopped and released here.
            audioRecord.stop();
            audioRecord.release();
            dos.close();
            dost.close();
        } catch (Throwable t) {
            Log.e(TAG, "录音失败");
        } finally {
            // Closes the streams again in every outcome, including when an exception skipped the
            // closes above. closeQuietly accepts null for streams that were never opened.
            closeQuietly(dos);
            closeQuietly(dost);
        }
    }

    /**
     * Closes a stream and swallows any IOException, so cleanup in finally cannot throw.
     */
    private static void closeQuietly(OutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /*
     * 停止录音
     */
    public void stopCapture() {
        // Only clears the flag. The loop in startCapture notices it after its current read
        // returns, then stops and releases the recorder.
        isRecording = false;
    }

    /**
     * Frame-based reader. It expects mAudioRecord to exist and be recording before run starts, and
     * it loops until mIsLoopExit is set.
     */
    private class AudioCaptureRunnable implements Runnable {
        private AudioCaptureRunnable() {
        }

        public void run() {

            while (!AudioRecorderManager.this.mIsLoopExit) {
                short[] buffer = new short[320];
                // With a short array the result counts samples, at most 320 per frame.
                int result = AudioRecorderManager.this.mAudioRecord.read(buffer, 0, 320);
                // These are AudioRecord's ERROR_INVALID_OPERATION and ERROR_BAD_VALUE codes. Any
                // other result, including other negative values, goes to the listener.
                if (result == -3) {
                    Log.e(AudioRecorderManager.TAG, "Error ERROR_INVALID_OPERATION");
                } else if (result == -2) {
                    Log.e(AudioRecorderManager.TAG, "Error ERROR_BAD_VALUE");
                } else {
                    if (AudioRecorderManager.this.mAudioFrameCapturedListener != null) {
                        // The full 320-sample array is passed even when fewer samples were read. A
                        // new array is made on each pass, so the listener may keep the one it
                        // receives.
                        AudioRecorderManager.this.mAudioFrameCapturedListener.onAudioFrameCaptured(buffer);
                    }

                    Log.d(AudioRecorderManager.TAG, "OK, Captured " + result + " bytes !");
                }

                // Pauses 10 ms between reads.
                SystemClock.sleep(10L);
            }

        }
    }
}
