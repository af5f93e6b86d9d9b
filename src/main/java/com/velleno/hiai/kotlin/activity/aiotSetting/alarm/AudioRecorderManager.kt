/*
 * Records microphone audio at 8 kHz, 16-bit mono, and encodes each read to G.711 u-law with
 * AdpcmCodec. The encoded bytes go to a .g711u file and the raw PCM to a .pcm file, which is the
 * one AudioPlayer plays back. startCapture runs its read loop on the calling thread and returns
 * only after stopCapture, called from another thread, clears the volatile isRecording flag. Both
 * files are deleted and recreated at each start. AudioCaptureRunnable is a separate loop that
 * hands 320-sample short frames to an OnAudioFrameCapturedListener until mIsLoopExit is set.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import com.welteren.core.AdpcmCodec
import com.velleno.hiai.utils.LogUtils
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AudioRecorderManager {
    private var isCaptureStarted = false
    private var mCaptureThread: Thread? = null
    /**
     * Volatile so the loop in startCapture sees the false written by stopCapture on another
     * thread.
     */
    @Volatile
    private var isRecording = false //true表示正在录音
    private var mIsLoopExit = false
    var g711u = byteArrayOf()

    private var mAudioRecord: AudioRecord? = null
    private var mAudioFrameCapturedListener: OnAudioFrameCapturedListener? = null

    private var mMinBufferSize = 0

    fun isCaptureStarted(): Boolean {
        return isCaptureStarted
    }

    private var file: File? = null
    private var fileTry :File? = null

    fun setOnAudioFrameCapturedListener(audioFrameCapturedListener: OnAudioFrameCapturedListener?) {
        mAudioFrameCapturedListener = audioFrameCapturedListener
    }

    /**
     * 开始录音
     * 1.生成文件
     * 2.采集pcm数据
     * 3.编码g711u
     */
    fun startCapture(context: Context) {
        g711u = byteArrayOf() //每次录音前清空
        Log.i(TAG, "开始录音")
        // Both files share a base name and differ only by extension; any earlier recording is
        // removed first.
        file = File(context.getExternalFilesDir(null)!!.absolutePath + "/p6slite/reverseme" + ".g711u")
        fileTry = File(context.getExternalFilesDir(null)!!.absolutePath + "/p6slite/reverseme" + ".pcm")
        Log.i(TAG, "生成文件")
        if (file!!.exists()) {
            file!!.delete()
        }
        if (fileTry!!.exists()) {
            fileTry!!.delete()
        }
        Log.i(TAG, "删除文件")
        try {
            val parentFile = File(context.getExternalFilesDir(null)!!.absolutePath + "/p6slite")
            if (!parentFile.exists()) {
                // mkdir creates a single directory level.
                parentFile.mkdir()
            }
            file!!.createNewFile()
            fileTry!!.createNewFile()
            Log.i(TAG, "创建文件")
        } catch (ex: IOException) {
            Log.i(TAG, "未能创建")
            // If either file cannot be created, the capture aborts with an exception before any
            // recording starts.
            throw IllegalStateException("未能创建$file")
        }

        try {
            val fos = FileOutputStream(file)
            val bos = BufferedOutputStream(fos)
            val dos = DataOutputStream(bos)

            val fosTry = FileOutputStream(fileTry)
            val bosTry = BufferedOutputStream(fosTry)
            val dosTry = DataOutputStream(bosTry)


            //配置AudioRecord，PCM格式
            val minBufSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLE_RATE,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                DEFAULT_AUDIO_FORMAT)
            // The read buffer is the minimum size the platform reports for this format, so each
            // read returns at most that many bytes.
            val audioRecord = AudioRecord(DEFAULT_SOURCE, DEFAULT_SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, DEFAULT_AUDIO_FORMAT, minBufSize)
            try {
            audioRecord.startRecording()
            Log.i(TAG, "开始录音")
            isRecording = true
            // Loops on the calling thread until stopCapture; reads that return zero or an error
            // code are skipped.
            while (isRecording) {
                val buffer = ByteArray(minBufSize)
                val bufferReadResult = audioRecord.read(buffer, 0, buffer.size)
                if (bufferReadResult <= 0) continue

                //g711u encode 计算一下长度
                val out_pOutLen = IntArray(1)
                // G.711 u-law gives one byte per 16-bit sample, so 640 PCM bytes become 320
                // encoded bytes; only that many bytes are copied from the encoder output.
                val len = bufferReadResult / 2
                val out_pOutbuf = ByteArray(minBufSize)
                // typedef void (* G711U_AudioEncode)(char* out_pOutbuf, int *out_pOutLen,  char* io_pInbuf, int in_InLen);
                //int *out_pOutLen上面申请
                AdpcmCodec.G711U_AudioEncode(out_pOutbuf, out_pOutLen, buffer,bufferReadResult)
                LogUtils.e("dev_",minBufSize.toString()+"/out_pOutLen"+out_pOutLen[0])
                val g711uBuffer = ByteArray(len)
                System.arraycopy(out_pOutbuf, 0, g711uBuffer, 0, len)
                // Encoded and raw bytes are written one at a time through buffered streams.
                for (i in g711uBuffer.indices) {
                    dos.write(g711uBuffer[i].toInt())
                }
                for (i in 0 until bufferReadResult) {
                    dosTry.write(buffer[i].toInt())
                }
            }
            audioRecord.stop()
            } finally {
                // Runs even if the loop throws, so the recorder is released and both files are
                // closed; the outer catch then only logs.
                audioRecord.release()
                dos.close()
                dosTry.close()
            }
        } catch (t: Throwable) {
            Log.e(TAG, "录音失败")
        }
    }

    // 停止录音
    fun stopCapture() {
        // Only clears the flag; startCapture finishes its current read, then stops the recorder
        // and closes the files on its own thread.
        isRecording = false
    }

    private inner class AudioCaptureRunnable : Runnable {
        override fun run() {
            while (!mIsLoopExit) {
                // 320 shorts is 640 bytes, which is 40 ms of audio at 8 kHz.
                val buffer = ShortArray(320)

                //该方法的含义是：从AudioRecord的内部缓冲区中，读取一些音频数据，读取的方式有两种：
                // 阻塞的方式，有待读取的数据，它就等待；
                // 非阻塞的方式，只读取被调用时已经有的数据，不会等待。
                val ret = mAudioRecord!!.read(buffer, 0, buffer.size)
                // Error codes are logged and not passed on; any other result, zero included,
                // forwards the whole buffer to the listener.
                when (ret) {
                    AudioRecord.ERROR_INVALID_OPERATION -> Log.e(
                        TAG,
                        "Error ERROR_INVALID_OPERATION"
                    )
                    AudioRecord.ERROR_BAD_VALUE -> Log.e(TAG, "Error ERROR_BAD_VALUE")
                    else -> {
                        if (mAudioFrameCapturedListener != null) {
                            mAudioFrameCapturedListener!!.onAudioFrameCaptured(buffer)
                        }
                        Log.d(TAG, "OK, Captured " + ret + " bytes !")
                    }
                }
                // Pauses 10 ms between reads.
                SystemClock.sleep(10)
            }
        }
    }

    interface OnAudioFrameCapturedListener {
        fun onAudioFrameCaptured(audioData: ShortArray)
    }

    companion object {
        private const val TAG = "AudioCapturer"

        //定义获取的采样率为8000
        private const val DEFAULT_SAMPLE_RATE = 8000

        //定义获取的通道数为单通道
        private const val DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO //单声道
        private const val DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT //采样精度16位
        private const val DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC
    }
}
