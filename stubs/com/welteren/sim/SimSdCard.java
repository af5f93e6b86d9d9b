// Part of the simulated camera (stands in for its SD card): the recording index behind playback, file lists and downloads.
package com.welteren.sim;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Recordings follow a daily plan (spans of the day with a type such as "time" or "motion") on every
 * day of the last {@code days} days, written in files of {@link #FILE_MS} each (cut at the clock's
 * multiples of it and at the span's ends); a file that has not started yet, or started before the
 * last format, is not on the card. A motion alarm adds a "motion" clip of {@link #ALARM_MS} from
 * {@link #PRE_ALARM_MS} before the alarm's second. Snapshots are taken at the start of each motion
 * file of the plan and on request.
 */
public class SimSdCard {
    public static final String P6S = "yyyyMMdd HH:mm:ss";
    /** Recordings are kept as a header "SIMREC w h startMillis stepMillis\n" and one 160x90 I420 frame every 20 s. */
    public static final int FILE_W = 160, FILE_H = 90, FILE_STEP_MS = 20000;
    /** Length of one recording file on the card. */
    public static final long FILE_MS = 5 * 60 * 1000L;
    /** An alarm clip starts this long before its alarm (the camera's pre-record) and lasts ALARM_MS. */
    public static final long PRE_ALARM_MS = 5000, ALARM_MS = 30000;

    public static class Span {
        final int startSec, endSec;
        final String type;

        public Span(int startSec, int endSec, String type) {
            this.startSec = startSec;
            this.endSec = endSec;
            this.type = type;
        }
    }

    public static class Record {
        public final int channel;
        public final long start, end;
        public final String type;

        Record(int channel, long start, long end, String type) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.type = type;
        }

        public String pathName() {
            return dir() + "/" + fileName();
        }

        String dir() {
            return "/mnt/sd/record/" + fmt("yyyyMMdd", start);
        }

        String fileName() {
            return "ch" + (channel + 1) + "_" + fmt("HHmmss", start) + ".rec";
        }

        String header() {
            return "SIMREC " + FILE_W + " " + FILE_H + " " + start + " " + FILE_STEP_MS + "\n";
        }

        public long size() {
            return header().length() + (end - start + FILE_STEP_MS - 1) / FILE_STEP_MS * (FILE_W * FILE_H * 3 / 2);
        }

        /** The file as the card holds it: the scene of each 20 s step of the span. */
        public byte[] file(SimCamera cam) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream((int) size());
            byte[] head = header().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            out.write(head, 0, head.length);
            for (long t = start; t < end; t += FILE_STEP_MS) {
                byte[] f = SimFrames.render(cam, channel, FILE_W, FILE_H, t);
                out.write(f, 0, f.length);
            }
            return out.toByteArray();
        }
    }

    private final List<Span> plan;
    private final int days;
    private final int channels;
    private final long totalMb;
    private volatile boolean present = true;
    private volatile long formattedAt;
    private final List<Long> captured = new ArrayList<>();
    private final List<Record> alarms = new ArrayList<>();
    private long filterBegin = Long.MIN_VALUE, filterEnd = Long.MAX_VALUE;
    private int perPage = 15;

    public SimSdCard(List<Span> plan, int days, int channels, long totalMb) {
        this.plan = plan;
        this.days = days;
        this.channels = channels;
        this.totalMb = totalMb;
    }

    public synchronized void format() {
        formattedAt = System.currentTimeMillis();
        captured.clear();
        alarms.clear();
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public boolean isPresent() {
        return present;
    }

    /** All recordings of a 0-based channel that overlap [from, to), oldest first. */
    public synchronized List<Record> records(int channel, long from, long to) {
        List<Record> out = new ArrayList<>();
        if (!present) return out;
        long now = System.currentTimeMillis();
        Calendar day = midnight(now);
        day.add(Calendar.DAY_OF_MONTH, -(days - 1));
        for (int d = 0; d < days; d++) {
            long base = day.getTimeInMillis();
            for (Span s : plan) {
                long en = Math.min(base + s.endSec * 1000L, now);
                for (long st = base + s.startSec * 1000L, next; st < en; st = next) {
                    next = Math.min(en, base + ((st - base) / FILE_MS + 1) * FILE_MS);
                    if (st >= formattedAt && next > from && st < to) out.add(new Record(channel, st, next, s.type));
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (Record a : alarms) {
            if (a.channel == channel && a.end > from && a.start < to) out.add(new Record(channel, a.start, Math.min(a.end, now), a.type));
        }
        out.sort((a, b) -> Long.compare(a.start, b.start));
        return out;
    }

    /** One record covering the instant {@code t}, or null. */
    public Record recordAt(int channel, long t) {
        for (Record r : records(channel, t, t + 1)) return r;
        return null;
    }

    /** One char per day of the month, '1' where the day holds a recording. */
    public String monthFlags(int channel, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        StringBuilder sb = new StringBuilder(n);
        for (int d = 1; d <= n; d++) {
            long from = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
            sb.append(records(channel, from, c.getTimeInMillis()).isEmpty() ? '0' : '1');
        }
        return sb.toString();
    }

    public List<Record> day(int channel, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        long from = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return records(channel, from, c.getTimeInMillis());
    }

    public synchronized void addSnapshot(long t) {
        if (present) captured.add(t);
    }

    /** A motion alarm at {@code t} on a 0-based channel records its clip. */
    public synchronized void addAlarm(int channel, long t) {
        long start = t / 1000 * 1000 - PRE_ALARM_MS;
        if (present) alarms.add(new Record(channel, start, start + ALARM_MS, "motion"));
    }

    private synchronized List<Long> snapshots() {
        List<Long> out = new ArrayList<>();
        for (Record r : records(0, Long.MIN_VALUE / 2, Long.MAX_VALUE / 2)) {
            if ("motion".equals(r.type) && alarms.stream().noneMatch(a -> a.start == r.start)) out.add(r.start);
        }
        out.addAll(captured);
        return out;
    }

    /** Search window and page size, from a RecordFileListAttribute / SnapshotFileListAttribute body. */
    public synchronized void setFilter(String begin, String end, String countPerPage) {
        filterBegin = parse(begin, Long.MIN_VALUE);
        filterEnd = parse(end, Long.MAX_VALUE);
        perPage = Math.max(1, SimCamera.intOf(countPerPage, 15));
    }

    public synchronized String recordPage(int page) {
        List<Record> all = new ArrayList<>();
        for (int ch = 0; ch < channels; ch++) all.addAll(records(ch, filterBegin, filterEnd));
        int from = (page - 1) * perPage;
        if (from < 0 || from >= all.size()) {
            return SimCamera.status("/RecordFileList/Pages/" + page, 1, "No files");
        }
        StringBuilder sb = new StringBuilder("<RecordFileList Version=\"1.0\">\n");
        for (Record r : all.subList(from, Math.min(all.size(), from + perPage))) {
            sb.append("<RecordFile>\n<PathName>").append(r.dir()).append("</PathName>\n<FileName>")
                    .append(r.fileName()).append("</FileName>\n<StartTime>")
                    .append(fmt(P6S, r.start)).append("</StartTime>\n<StopTime>").append(fmt(P6S, r.end))
                    .append("</StopTime>\n<FileSize>").append(r.size()).append("</FileSize>\n</RecordFile>\n");
        }
        return sb.append("</RecordFileList>").toString();
    }

    public synchronized String snapshotPage(int page) {
        List<Long> all = new ArrayList<>();
        for (long t : snapshots()) if (t >= filterBegin && t <= filterEnd) all.add(t);
        int from = (page - 1) * perPage;
        if (from < 0 || from >= all.size()) {
            return SimCamera.status("/SnapshotFileList/Pages/" + page, 1, "No files");
        }
        StringBuilder sb = new StringBuilder("<SnapshotFileList Version=\"1.0\">\n");
        for (long t : all.subList(from, Math.min(all.size(), from + perPage))) {
            String path = snapshotPath(t);
            sb.append("<SnapshotFile>\n<PathName>").append(path, 0, path.lastIndexOf('/')).append("</PathName>\n<FileName>")
                    .append(path.substring(path.lastIndexOf('/') + 1)).append("</FileName>\n<SnapshotTime>")
                    .append(fmt(P6S, t)).append("</SnapshotTime>\n</SnapshotFile>\n");
        }
        return sb.append("</SnapshotFileList>").toString();
    }

    public static String snapshotPath(long t) {
        return "/mnt/sd/snap/" + fmt("yyyyMMdd", t) + "/" + fmt("HHmmss", t) + ".jpg";
    }

    /** The record a remote path names (0-based channel from "chN_"), or null. */
    public Record recordByPath(String path) {
        if (path == null) return null;
        for (int ch = 0; ch < channels; ch++) {
            for (Record r : records(ch, Long.MIN_VALUE / 2, Long.MAX_VALUE / 2)) {
                if (path.endsWith(r.fileName()) && path.contains(r.dir())) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Capture time of a snapshot a remote path names, or -1. */
    public long snapshotByPath(String path) {
        for (long t : snapshots()) {
            String p = snapshotPath(t);
            if (path != null && (path.equals(p) || path.endsWith(p.substring(p.indexOf("/snap/") + 1)))) return t;
        }
        return -1;
    }

    public String diskXml() {
        long used = 0;
        for (int ch = 0; ch < channels; ch++) {
            for (Record r : records(ch, Long.MIN_VALUE / 2, Long.MAX_VALUE / 2)) used += r.size();
        }
        long usedMb = Math.min(totalMb, used / (1024 * 1024));
        String attr = present ? "readwrite" : "nodisk";
        return "<DiskList Version=\"1.0\">\n<Disk>\n<DiskID>1</DiskID>\n<DiskTypeName>SD</DiskTypeName>\n<TotalCapacity>"
                + (present ? totalMb : 0) + "</TotalCapacity>\n<AvailableCapacity>" + (present ? totalMb - usedMb : 0)
                + "</AvailableCapacity>\n<DiskStorageType>record</DiskStorageType>\n<DiskStorageAttribute>" + attr
                + "</DiskStorageAttribute>\n<PictureCapacityPercent>10</PictureCapacityPercent>\n<RecordCapacityPercent>90</RecordCapacityPercent>\n"
                + "<DiskFormatStatus>" + (formattedAt > 0 ? "formatted" : "unformatted") + "</DiskFormatStatus>\n</Disk>\n</DiskList>";
    }

    public long totalMb() {
        return present ? totalMb : 0;
    }

    static Calendar midnight(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(t);
    }

    /** Reads "yyyyMMdd HH:mm:ss", "yyyyMMdd HHmmss" or "yyyy-MM-dd HH:mm:ss". */
    public static long parse(String s, long dflt) {
        if (s == null) return dflt;
        for (String p : new String[]{P6S, "yyyyMMdd HHmmss", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
                f.setLenient(false);
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return dflt;
    }
}
