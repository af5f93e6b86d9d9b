/*
 * Halves the size of 16-bit PCM: fromPCM builds each signed sample from a little-endian byte pair,
 * and linearToUlaw packs it into a sign bit, a 3-bit exponent and a 4-bit mantissa.
 */
package com.velleno.hiai.utils.PCM2G711U;

/**
 * G.711 mu-law, the audio the device plays: 16-bit little-endian PCM in, one byte per sample out.
 */
public class G711UCodec {

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    public byte[] fromPCM(byte[] pcm) {
        // An odd trailing byte is dropped by the integer division.
        byte[] out = new byte[pcm.length / 2];
        for (int i = 0; i < out.length; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = linearToUlaw(sample);
        }
        return out;
    }

    static byte linearToUlaw(int sample) {
        int sign = (sample >> 8) & 0x80;
        if (sign != 0) sample = -sample;
        if (sample > CLIP) sample = CLIP;
        // Example: 1000 plus the bias is 1132, whose highest set bit is 10, giving exponent 3; the
        // mantissa is (1132>>6)&15 = 1, and ~0x31 gives the byte 0xCE.
        sample += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (sample >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
