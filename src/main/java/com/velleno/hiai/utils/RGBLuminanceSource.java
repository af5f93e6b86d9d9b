/*
 * Converts the whole bitmap once, in the constructor, into one grey byte per pixel in row order.
 * ZXing then reads rows or the whole matrix from that array.
 */
package com.velleno.hiai.utils;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Lets ZXing read a Bitmap: the grey level of each pixel.
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // Green counts twice and alpha is ignored; r=200, g=100, b=0 gives 100. Values above
            // 127 are stored as negative bytes.
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) row = new byte[width];
        // Row y starts at y*width. A caller's array is reused when it is long enough; otherwise a
        // new one is made.
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // The internal array itself is returned, not a copy.
        return luminances;
    }
}
