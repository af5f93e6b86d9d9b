/*
 * Plays the raw PCM file that AudioRecorderManager writes. It reads the whole file into memory and
 * sends it to a single AudioTrack set up for 8 kHz, 16-bit mono stream mode. isPlay blocks a
 * second PlayRecord while one is running, stopPlay releases the track, and pause drops queued
 * audio.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream

class AudioPlayer {
    private var audioTrack: AudioTrack? = null
    private var isPlay = false

    fun PlayRecord(context: Context) {
        if (isPlay) return
        val filePath = context.getExternalFilesDir(null)!!.absolutePath + "/p6slite/reverseme" + ".pcm"
        val file = File(filePath)
        // The file length sizes both the byte array and the track buffer; one second of this audio
        // is 16000 bytes, which gives a 32000-byte buffer.
        val musicLength = (file.length() ).toInt()
        val music = ByteArray(musicLength)
        Log.i("dev_", "music length$musicLength")
        try {
            isPlay = true
            val fis = FileInputStream(file)
            val bis = BufferedInputStream(fis)
            val dis = DataInputStream(bis)
            dis.use {
                var i = 0
                // Reads byte by byte until the stream reports nothing left, filling the array in
                // file order.
                while (dis.available() > 0) {
                    music[i] = dis.readByte()
                    i++
                }
            }
            // The track is created only on the first play and is reused until stopPlay sets it to
            // null.
            if (audioTrack == null) {
                audioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    8000,  //采样率8k
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,  //单声道
                    AudioFormat.ENCODING_PCM_16BIT,  //量化位数，
                    musicLength * 2,  //缓冲区大小
                    AudioTrack.MODE_STREAM
                )
                //STREAM的意思是由用户在应用程序通过write方式把数据一次一次得写到audiotrack中。
                //这个和我们在socket中发送数据一样，
                // 应用层从某个地方获取数据，例如通过编解码得到PCM数据，然后write到audiotrack。
                //这种方式的坏处就是总是在JAVA层和Native层交互，效率损失较大。
                // 而STATIC的意思是一开始创建的时候，就把音频数据放到一个固定的buffer，然后直接传给audiotrack，
                //然后就不用管了，让audiotrack自己去播放就行。
                //这种方法的缺陷就是一开头就把数据传进去了，显然不适应与太大的音频数据。
            }
            // Playback starts before the write, so the data plays as it is handed over; stop
            // follows once all bytes are written.
            audioTrack!!.play()
            audioTrack!!.write(music, 0, musicLength)
            audioTrack!!.stop()
            isPlay = false
        } catch (e: Throwable) {
            // Any failure, including a missing file, only logs and resets isPlay so that a later
            // call can try again.
            isPlay = false
            Log.e("TAG", "播放失败")
        }
    }

    // 释放
    fun stopPlay() {
        if (audioTrack != null) {
            audioTrack!!.stop()
            audioTrack!!.release()
            audioTrack = null
        }
    }

    // 清空缓冲
    fun pause() {
        if (audioTrack != null) {
            audioTrack!!.flush()
        }
    }
}
