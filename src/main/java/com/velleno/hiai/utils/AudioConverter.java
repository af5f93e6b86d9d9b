/*
 * Feeds the PCM to a MediaCodec AMR-NB encoder in pieces the size of an input buffer. It collects
 * each encoded frame after the six-byte header until the encoder flags end of stream or stays idle
 * after input ends. Whatever was encoded before an error or the idle limit is still returned, so
 * the result always holds at least the header.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Encodes 8 kHz 16-bit mono PCM as an AMR-NB file (with its "#!AMR\n" header) using the platform
 * encoder.
 */
public class AudioConverter {

    private static final int SAMPLE_RATE = 8000;
    private static final long TIMEOUT_US = 10000;

    public static byte[] pcmToAmrByMediaCodec(Context context, byte[] pcm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, 6);
        MediaCodec codec = null;
        try {
            // One channel at 8 kHz; 12200 bit/s is the highest AMR-NB mode.
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 12200);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int offset = 0;
            boolean inputDone = false;
            boolean outputDone = false;
            int idleAfterInput = 0;
            // An encoder that never reports the end of the stream is given up on after a second.
            while (!outputDone && idleAfterInput < 100) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        // Each piece is whatever the buffer holds or whatever input is left. Empty
                        // pcm gives one zero-size buffer that is flagged as end of stream.
                        int size = Math.min(in.remaining(), pcm.length - offset);
                        in.put(pcm, offset, size);
                        // The timestamp comes from the bytes already queued, at 2 bytes per
                        // sample. For example, offset 16000 gives 8000 samples, which is 1000000
                        // µs.
                        long timeUs = offset / 2 * 1000000L / SAMPLE_RATE;
                        offset += size;
                        inputDone = offset >= pcm.length;
                        codec.queueInputBuffer(inIndex, 0, size, timeUs,
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                // Idle time counts only once all input is queued; each empty 10 ms wait then adds
                // one.
                if (outIndex < 0 && inputDone) idleAfterInput++;
                if (outIndex >= 0) {
                    ByteBuffer encoded = codec.getOutputBuffer(outIndex);
                    byte[] frame = new byte[info.size];
                    encoded.position(info.offset);
                    encoded.get(frame);
                    // Codec-config buffers are dropped, so only audio frames follow the header.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) out.write(frame, 0, frame.length);
                    codec.releaseOutputBuffer(outIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release runs on every path, including after an exception.
            if (codec != null) codec.release();
        }
        return out.toByteArray();
    }
}
