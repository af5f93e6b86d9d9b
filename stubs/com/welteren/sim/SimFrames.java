// Part of the simulated camera (stands in for its image sensor and encoder): I420 frames computed from the camera state.
package com.welteren.sim;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Colour bars that move with pan/tilt, widen with zoom and flip with the mirror mode, plus an OSD
 * with the channel number and the clock (not flipped, as a camera draws its OSD after the sensor).
 */
public final class SimFrames {
    private static final int[][] BARS = {
            {235, 128, 128}, {210, 16, 146}, {170, 166, 16}, {145, 54, 34},
            {106, 202, 222}, {81, 90, 240}, {41, 240, 110}, {16, 128, 128}};
    /** 3x5 glyphs for 0-9 and ':' (bit 14 = top-left). */
    private static final int[] FONT = {
            0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
            0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111,
            0b000010000010000};

    private SimFrames() {
    }

    /** Frame size for a stream quality: "6"/"1"/main give 1280x720, anything else 640x360. */
    public static int[] size(String quality) {
        if ("6".equals(quality) || "1".equals(quality) || "main".equals(quality)) return new int[]{1280, 720};
        return new int[]{640, 360};
    }

    public static byte[] render(SimCamera cam, int ch, int w, int h, long timeMillis) {
        int[] p = cam.ptz(ch);
        String mirror = cam.mirror(ch);
        boolean flipX = "leftright".equals(mirror) || "center".equals(mirror);
        boolean flipY = "updown".equals(mirror) || "center".equals(mirror);
        int frame = w * h;
        int cw = (w + 1) / 2, chh = (h + 1) / 2;
        byte[] out = new byte[frame + 2 * cw * chh];
        int barW = Math.max(1, w * (5 + p[2]) / 40);
        int uOff = frame, vOff = frame + cw * chh;
        for (int y = 0; y < h; y++) {
            int sy = flipY ? h - 1 - y : y;
            int band = Math.floorMod(sy + p[1], h) * 255 / h;
            for (int x = 0; x < w; x++) {
                int sx = flipX ? w - 1 - x : x;
                int bar = Math.floorMod((sx + p[0] + ch * barW) / barW, BARS.length);
                int[] c = BARS[bar];
                int luma = sy > h * 3 / 4 ? band : c[0];
                out[y * w + x] = (byte) luma;
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int ci = (y / 2) * cw + x / 2;
                    out[uOff + ci] = (byte) (sy > h * 3 / 4 ? 128 : c[1]);
                    out[vOff + ci] = (byte) (sy > h * 3 / 4 ? 128 : c[2]);
                }
            }
        }
        int scale = Math.max(2, h / 90);
        drawText(out, w, h, String.valueOf(ch + 1), 2 * scale, 2 * scale, scale);
        String clock = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(timeMillis);
        drawText(out, w, h, clock, 2 * scale, h - 7 * scale, scale);
        return out;
    }

    private static void drawText(byte[] yuv, int w, int h, String s, int x0, int y0, int scale) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int g = c == ':' ? FONT[10] : (c >= '0' && c <= '9' ? FONT[c - '0'] : 0);
            for (int r = 0; r < 5; r++) {
                for (int col = 0; col < 3; col++) {
                    if ((g >> (14 - (r * 3 + col)) & 1) == 0) continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int x = x0 + (i * 4 + col) * scale + dx, y = y0 + r * scale + dy;
                            if (x >= 0 && x < w && y >= 0 && y < h) yuv[y * w + x] = (byte) 235;
                        }
                    }
                }
            }
        }
    }
}
