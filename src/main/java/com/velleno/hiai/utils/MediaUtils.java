/*
 * Turns a raw YUV frame into an RGB_565 Bitmap: the FfmpegIF call fills a buffer of two bytes per
 * pixel, which is copied into a new bitmap; on an exception it is logged and null returned.
 */
package com.velleno.hiai.utils;

import android.graphics.Bitmap;

import com.welteren.core.FfmpegIF;

import java.nio.ByteBuffer;

public class MediaUtils {

    public static Bitmap convertBitmap(byte[] yuv, int width, int height) {
        Bitmap bitmap = null;
        try {
            byte[] rgb565 = new byte[width * height * 2];
            FfmpegIF.changeYUV2RGB565(yuv, rgb565, width, height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgb565));
        } catch (Exception e) {
            LogUtils.e("BaseMonitor", e.getMessage());
        }

        return bitmap;
    }

}
