// Part of the camera vendor SDK stand-in: local MP4 recording of received I420 frames (MediaCodec H.264 + MediaMuxer) and the SD-card raw format.
package com.welteren.gcd10000.core.global;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

/**
 * Where the platform has no H.264 encoder (a plain JVM), recording and conversion report onFail().
 * The camera's own recording format is a text header "SIMREC w h startMillis stepMillis\n" followed by I420 frames.
 */
class LocalRecorder {
    final int channel;
    private final String path;
    private final OnMp4ConvertOver callback;
    private Encoder encoder;
    private boolean failed;
    private long firstFrame = -1;

    LocalRecorder(int channel, String path, OnMp4ConvertOver callback) {
        this.channel = channel;
        this.path = path;
        this.callback = callback;
    }

    synchronized void add(byte[] i420, int w, int h) {
        if (failed) return;
        try {
            if (encoder == null) encoder = new Encoder(path, w, h, 10);
            if (encoder.w != w || encoder.h != h) return;
            long now = System.nanoTime() / 1000;
            if (firstFrame < 0) firstFrame = now;
            encoder.frame(i420, now - firstFrame);
        } catch (Exception | Error e) {
            failed = true;
        }
    }

    synchronized void finish() {
        boolean ok = !failed && encoder != null;
        try {
            if (encoder != null) encoder.close();
        } catch (Exception | Error e) {
            ok = false;
        }
        if (callback == null) return;
        if (ok) {
            callback.onProgress(100);
            callback.onSuccess(path);
        } else {
            callback.onFail();
        }
    }

    /** Raw camera recording to "&lt;path&gt;.mp4", one frame a second. */
    static void convert(String path, OnMp4ConvertOver cb) {
        String mp4 = path + ".mp4";
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            StringBuilder head = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n' && head.length() < 100; c = in.read()) head.append((char) c);
            String[] f = head.toString().split(" ");
            if (f.length != 5 || !"SIMREC".equals(f[0])) throw new IllegalArgumentException("not a camera recording");
            int w = Integer.parseInt(f[1]), h = Integer.parseInt(f[2]);
            long total = Math.max(1, (new File(path).length() - head.length() - 1) / (w * h * 3 / 2));
            Encoder enc = new Encoder(mp4, w, h, 1);
            byte[] frame = new byte[w * h * 3 / 2];
            for (long i = 0; i < total; i++) {
                in.readFully(frame);
                enc.frame(frame, i * 1000000L);
                if (cb != null) cb.onProgress((int) (i * 100 / total));
            }
            enc.close();
            if (cb != null) cb.onSuccess(mp4);
        } catch (Exception | Error e) {
            new File(mp4).delete();
            if (cb != null) cb.onFail();
        }
    }

    /** H.264 in MP4 from I420 frames. */
    private static final class Encoder {
        final int w, h;
        private final MediaCodec codec;
        private final MediaMuxer muxer;
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        private int track = -1;

        Encoder(String path, int w, int h, int fps) throws Exception {
            this.w = w;
            this.h = h;
            MediaFormat fmt = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
            fmt.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            fmt.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(100000, w * h * 2));
            fmt.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            fmt.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(fmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }

        void frame(byte[] i420, long ptsUs) {
            int idx = codec.dequeueInputBuffer(100000);
            if (idx >= 0) {
                Image img = codec.getInputImage(idx);
                copy(i420, img);
                codec.queueInputBuffer(idx, 0, w * h * 3 / 2, ptsUs, 0);
            }
            drain(false);
        }

        private void copy(byte[] i420, Image img) {
            Image.Plane[] planes = img.getPlanes();
            int cw = (w + 1) / 2, ch = (h + 1) / 2;
            int[] offs = {0, w * h, w * h + cw * ch};
            for (int p = 0; p < 3; p++) {
                int pw = p == 0 ? w : cw, ph = p == 0 ? h : ch;
                ByteBuffer buf = planes[p].getBuffer();
                int row = planes[p].getRowStride(), px = planes[p].getPixelStride();
                for (int y = 0; y < ph; y++) {
                    for (int x = 0; x < pw; x++) {
                        buf.put(y * row + x * px, i420[offs[p] + y * pw + x]);
                    }
                }
            }
        }

        private void drain(boolean end) {
            for (int waits = 0; ; ) {
                int idx = codec.dequeueOutputBuffer(info, end ? 100000 : 0);
                if (idx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!end || ++waits > 30) return;
                    continue;
                }
                if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    continue;
                }
                if (idx < 0) continue;
                ByteBuffer out = codec.getOutputBuffer(idx);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0 && out != null) {
                    muxer.writeSampleData(track, out, info);
                }
                codec.releaseOutputBuffer(idx, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }

        void close() {
            int idx = codec.dequeueInputBuffer(100000);
            if (idx >= 0) codec.queueInputBuffer(idx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(true);
            codec.stop();
            codec.release();
            if (track >= 0) muxer.stop();
            muxer.release();
            if (track < 0) throw new IllegalStateException("no frames encoded");
        }
    }
}
