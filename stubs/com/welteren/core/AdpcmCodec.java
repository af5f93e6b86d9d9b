// Stands in for the camera vendor's native AdpcmCodec: G.711 mu-law encode/decode of 16-bit little-endian PCM.
package com.welteren.core;

public class AdpcmCodec {
    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    /** Encodes inLen bytes of 16-bit LE PCM into inLen/2 mu-law bytes; outLen[0] gets the count. */
    public static void G711U_AudioEncode(byte[] out, int[] outLen, byte[] pcm, int inLen) {
        int n = Math.min(inLen / 2, out.length);
        for (int i = 0; i < n; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = linearToUlaw(s);
        }
        if (outLen != null && outLen.length > 0) {
            outLen[0] = n;
        }
    }

    /** Decodes inLen mu-law bytes into 16-bit LE PCM (2*inLen bytes); outLen[0] gets the byte count. */
    public static void G711U_AudioDecode(byte[] out, int[] outLen, byte[] ulaw, int inLen) {
        int n = Math.min(inLen, out.length / 2);
        for (int i = 0; i < n; i++) {
            short s = ulawToLinear(ulaw[i]);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        if (outLen != null && outLen.length > 0) {
            outLen[0] = 2 * n;
        }
    }

    public static byte linearToUlaw(short sample) {
        int s = sample;
        int sign = (s >> 8) & 0x80;
        if (sign != 0) s = -s;
        if (s > CLIP) s = CLIP;
        s += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (s & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (s >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    public static short ulawToLinear(byte ulaw) {
        int u = ~ulaw & 0xff;
        int t = ((u & 0x0f) << 3) + BIAS;
        t <<= (u & 0x70) >> 4;
        return (short) ((u & 0x80) != 0 ? BIAS - t : t - BIAS);
    }
}
