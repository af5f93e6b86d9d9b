// Stands in for the camera vendor's native FfmpegIF: I420 (planar YUV 4:2:0) to RGB565 / ARGB conversion.
package com.welteren.core;

public class FfmpegIF {
    /** Writes w*h RGB565 pixels, little-endian (the byte order Bitmap.copyPixelsFromBuffer reads). */
    public static int changeYUV2RGB565(byte[] yuv, byte[] rgb565, int w, int h) {
        int[] argb = new int[w * h];
        i420ToArgb(yuv, argb, w, h);
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int v = ((c >> 8) & 0xf800) | ((c >> 5) & 0x07e0) | ((c >> 3) & 0x001f);
            rgb565[2 * i] = (byte) v;
            rgb565[2 * i + 1] = (byte) (v >> 8);
        }
        return 0;
    }

    /** BT.601 limited-range I420 to ARGB_8888. */
    public static void i420ToArgb(byte[] yuv, int[] argb, int w, int h) {
        int frame = w * h;
        int cw = (w + 1) / 2;
        int uOff = frame;
        int vOff = frame + cw * ((h + 1) / 2);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int Y = (yuv[y * w + x] & 0xff) - 16;
                int ci = (y / 2) * cw + x / 2;
                int U = (yuv[uOff + ci] & 0xff) - 128;
                int V = (yuv[vOff + ci] & 0xff) - 128;
                if (Y < 0) Y = 0;
                int c = 1192 * Y;
                int r = clamp((c + 1634 * V) >> 10);
                int g = clamp((c - 833 * V - 400 * U) >> 10);
                int b = clamp((c + 2066 * U) >> 10);
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
