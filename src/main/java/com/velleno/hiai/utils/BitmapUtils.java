package com.velleno.hiai.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * A QR code of the text (e.g. a device id or ICCID) to show or save.
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        return QrCodeUtils.generateBitmap(content, width, height);
    }
}
