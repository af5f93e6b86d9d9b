// Part of the camera vendor SDK stand-in: local recording of received I420 frames (the camera's raw format, then MP4) and the SD-card raw format to MP4.
package com.welteren.gcd10000.core.global;

import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera's recording format is a text header "SIMREC w h startMillis stepMillis\n" followed by I420 frames.
 * A local recording writes what the camera sends in that format to the path the app names (its ".prv"), and on
 * stop converts it to "&lt;path without .prv&gt;.mp4", which it hands to onSuccess; with no frames it reports onFail.
 * The MP4 holds H.264 that needs no encoder: every frame one IDR picture of I_PCM macroblocks (the samples as
 * they are), so any player decodes it.
 */
class LocalRecorder {
    final int channel;
    private final String path;
    private final long stepMillis;
    private final OnMp4ConvertOver callback;
    private OutputStream raw;
    private int w, h;
    private boolean failed;

    LocalRecorder(int channel, String path, long stepMillis, OnMp4ConvertOver callback) {
        this.channel = channel;
        this.path = path;
        this.stepMillis = stepMillis;
        this.callback = callback;
    }

    synchronized void add(byte[] i420, int w, int h) {
        if (failed) return;
        try {
            if (raw == null) {
                raw = new FileOutputStream(path);
                this.w = w;
                this.h = h;
                raw.write(("SIMREC " + w + " " + h + " " + System.currentTimeMillis() + " " + stepMillis + "\n")
                        .getBytes(StandardCharsets.US_ASCII));
            }
            if (w == this.w && h == this.h) raw.write(i420, 0, w * h * 3 / 2);
        } catch (IOException e) {
            failed = true;
        }
    }

    synchronized void finish() {
        try {
            if (raw != null) raw.close();
        } catch (IOException e) {
            failed = true;
        }
        if (failed || raw == null) {
            if (callback != null) callback.onFail();
            return;
        }
        convert(path, (path.endsWith(".prv") ? path.substring(0, path.length() - 4) : path) + ".mp4", callback);
    }

    /** A camera recording to mp4, one sample a frame at the recording's step. */
    static void convert(String path, String mp4, OnMp4ConvertOver cb) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            StringBuilder head = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n' && head.length() < 100; c = in.read()) head.append((char) c);
            String[] f = head.toString().split(" ");
            if (f.length != 5 || !"SIMREC".equals(f[0])) throw new IllegalArgumentException("not a camera recording");
            int w = Integer.parseInt(f[1]), h = Integer.parseInt(f[2]);
            long total = Math.max(1, (new File(path).length() - head.length() - 1) / (w * h * 3 / 2));
            Encoder enc = new Encoder(mp4, w, h, Long.parseLong(f[4]));
            byte[] frame = new byte[w * h * 3 / 2];
            for (long i = 0; i < total; i++) {
                in.readFully(frame);
                enc.frame(frame);
                if (cb != null) cb.onProgress((int) (i * 100 / total));
            }
            enc.close();
            if (cb != null) cb.onSuccess(mp4);
        } catch (Exception | Error e) {
            new File(mp4).delete();
            if (cb != null) cb.onFail();
        }
    }

    /** H.264 baseline, I_PCM macroblocks only, in an MP4 written as the frames come. */
    private static final class Encoder {
        private final int w, h, mbw, mbh;
        private final long stepMillis;
        private final byte[] sps, pps;
        private final RandomAccessFile out;
        private final List<Integer> sizes = new ArrayList<>();

        Encoder(String path, int w, int h, long stepMillis) throws IOException {
            this.w = w;
            this.h = h;
            this.stepMillis = stepMillis;
            mbw = (w + 15) / 16;
            mbh = (h + 15) / 16;
            boolean crop = mbw * 16 != w || mbh * 16 != h;
            Bits b = new Bits();
            b.u(8, 66).u(8, 0).u(8, 40).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(mbw - 1).ue(mbh - 1).u(1, 1).u(1, 1).u(1, crop ? 1 : 0);
            if (crop) b.ue(0).ue((mbw * 16 - w) / 2).ue(0).ue((mbh * 16 - h) / 2);
            sps = b.u(1, 0).nal(0x67);
            pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).nal(0x68);
            new File(path).delete();
            out = new RandomAccessFile(path, "rw");
            out.write(box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                    "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
            out.writeInt(0);
            out.writeBytes("mdat");
        }

        void frame(byte[] i420) throws IOException {
            Bits b = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(sizes.size() % 2).u(1, 0).u(1, 0).ue(0);
            int cw = (w + 1) / 2, ch = (h + 1) / 2;
            for (int my = 0; my < mbh; my++) {
                for (int mx = 0; mx < mbw; mx++) {
                    b.ue(25).align();
                    plane(b, i420, 0, w, h, mx * 16, my * 16, 16);
                    plane(b, i420, w * h, cw, ch, mx * 8, my * 8, 8);
                    plane(b, i420, w * h + cw * ch, cw, ch, mx * 8, my * 8, 8);
                }
            }
            byte[] nal = b.nal(0x65);
            out.writeInt(nal.length);
            out.write(nal);
            sizes.add(nal.length + 4);
        }

        /** One block of a plane, edges repeated past the picture; 0 is no sample value I_PCM allows. */
        private static void plane(Bits b, byte[] yuv, int off, int pw, int ph, int x0, int y0, int n) {
            for (int y = 0; y < n; y++) {
                int row = off + Math.min(y0 + y, ph - 1) * pw;
                for (int x = 0; x < n; x++) b.aligned(Math.max(1, yuv[row + Math.min(x0 + x, pw - 1)] & 0xff));
            }
        }

        void close() throws IOException {
            long end = out.getFilePointer();
            out.seek(32);
            out.writeInt((int) (end - 32));
            out.seek(end);
            int n = sizes.size();
            int dur = (int) (n * stepMillis);
            ByteArrayOutputStream stsz = new ByteArrayOutputStream();
            stsz.write(ints(0, 0, n), 0, 12);
            for (int s : sizes) stsz.write(ints(s), 0, 4);
            byte[] avcc = cat(new byte[]{1, 66, 0, 40, (byte) 0xff, (byte) 0xe1, (byte) (sps.length >> 8), (byte) sps.length}, sps,
                    new byte[]{1, (byte) (pps.length >> 8), (byte) pps.length}, pps);
            byte[] avc1 = cat(new byte[6], shorts(1), new byte[16], shorts(w, h), ints(0x480000, 0x480000, 0), shorts(1), new byte[32],
                    shorts(0x18, 0xffff), box("avcC", avcc));
            byte[] stbl = box("stbl", box("stsd", ints(0, 1), box("avc1", avc1)), box("stts", ints(0, 1, n, (int) stepMillis)),
                    box("stsc", ints(0, 1, 1, n, 1)), box("stsz", stsz.toByteArray()), box("stco", ints(0, 1, 40)));
            byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
            byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, dur), shorts(0x55c4, 0)),
                    box("hdlr", ints(0, 0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12], "Video\0".getBytes(StandardCharsets.US_ASCII)), minf);
            byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
            out.write(box("moov", box("mvhd", ints(0, 0, 0, 1000, dur, 0x10000), shorts(0x100, 0), new byte[8], matrix, new byte[24], ints(2)),
                    box("trak", box("tkhd", ints(3, 0, 0, 1, 0, dur, 0, 0, 0, 0), matrix, ints(w << 16, h << 16)), mdia)));
            out.close();
        }

        private static byte[] box(String type, byte[]... parts) {
            byte[] body = cat(parts);
            return cat(ints(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
        }

        private static byte[] cat(byte[]... parts) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            for (byte[] p : parts) o.write(p, 0, p.length);
            return o.toByteArray();
        }

        private static byte[] ints(int... v) {
            byte[] o = new byte[v.length * 4];
            for (int i = 0; i < v.length; i++) for (int k = 0; k < 4; k++) o[i * 4 + k] = (byte) (v[i] >> (24 - 8 * k));
            return o;
        }

        private static byte[] shorts(int... v) {
            byte[] o = new byte[v.length * 2];
            for (int i = 0; i < v.length; i++) {
                o[i * 2] = (byte) (v[i] >> 8);
                o[i * 2 + 1] = (byte) v[i];
            }
            return o;
        }
    }

    /** An RBSP written bit by bit, made into a NAL unit (header byte, emulation prevention). */
    private static final class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (v >> i & 1);
                if (++n == 8) aligned(cur);
            }
            return this;
        }

        /** Exp-Golomb. */
        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }

        /** A whole byte at a byte boundary. */
        void aligned(int v) {
            bytes.write(v);
            cur = n = 0;
        }

        byte[] nal(int header) {
            u(1, 1).align();
            ByteArrayOutputStream o = new ByteArrayOutputStream(bytes.size() + bytes.size() / 64 + 1);
            o.write(header);
            int zeros = 0;
            for (byte x : bytes.toByteArray()) {
                if (zeros >= 2 && (x & 0xff) <= 3) {
                    o.write(3);
                    zeros = 0;
                }
                o.write(x);
                zeros = x == 0 ? zeros + 1 : 0;
            }
            return o.toByteArray();
        }
    }
}
