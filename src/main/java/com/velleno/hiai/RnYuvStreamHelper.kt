/*
 * Passes a device's YUV video frames to a Kotlin callback. openStream registers this object as the
 * AV listener for the device id and channel, then asks DevicesManage to open the video stream.
 * closeStream undoes both steps. Of the listener methods, only updateMoreYUVFrame acts: it wraps
 * each non-null frame in a YuvDataEvent labelled "i420" and hands it to callback.
 */
package com.velleno.hiai

import android.graphics.Bitmap
import com.welteren.gcd10000.core.P2PInterface.IAVListener
import com.welteren.gcd10000.core.global.DevicesManage

/**
 * With the default callback, each event is built and then discarded.
 */
class RnYuvStreamHelper(
    private val did: String,
    private val channel: Int,
    private val callback: (YuvDataEvent?) -> Unit = {}
) : IAVListener {
    fun openStream() {
        // The listener is registered before openVideoStream is called, so it is already in place
        // when the stream is requested.
        DevicesManage.getInstance().regAVListener(did, channel, this)
        DevicesManage.getInstance().openVideoStream(did, channel.toString() + "", "1", null)
    }

    fun closeStream() {
        DevicesManage.getInstance().unregAVListener(did, channel, this)
        DevicesManage.getInstance().closeVideoStream(did, channel.toString() + "")
    }

    override fun updateAVInfo(did: String?, channel: Int, type: Int, value: Int, info: String?) {}
    override fun updateMoreDataAVInfo(
        did: String?, channel: Int, data: ByteArray?, sub: Int,
        head: Int, attr: Int, width: Int, height: Int, timestamp: Int
    ) {
    }

    override fun updateMoreDataAVInfoDate(did: String?, channel: Int, type: Int, value: Byte) {}


    override fun updateMoreYUVFrame(
        did: String?,
        channel: Int,
        data: ByteArray?,
        width: Int,
        height: Int,
        frameType: Int,
        frameInfo: String?
    ) {
        // A null frame is dropped and the callback is not called at all.
        if (data == null) return
        try {
            // 用 I420 写入 RN 端
            val event = YuvDataEvent(
                width = width,
                height = height,
                format = "i420",
                rawBytes = data
            )
            callback(event)
        } catch (e: Exception) {
            // If building the event throws, the callback gets null, so callers must treat null as
            // a failed frame.
            callback(null)
        }
    }

    // Bitmap frames are ignored; only raw YUV frames are delivered.
    override fun updateMoreVFrame(did: String?, channel: Int, bitmap: Bitmap?) {}
}
