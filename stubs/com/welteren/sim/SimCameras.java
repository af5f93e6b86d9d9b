// The set of simulated cameras (stands in for the cameras on the network): which exist, their seeds, LAN search, QR pairing, alarms.
package com.welteren.sim;

import org.w3c.dom.Element;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings (Java system properties):
 * <ul>
 * <li>{@code welteren.sim.cameras}: the cameras that exist, {@code DID,password,type[,channels[,shared]]} separated
 * by {@code ;} where type is {@code camera}, {@code dual} (two lenses = 2 channels), {@code nvr} (channels, default 4) or {@code xvr} (a hybrid recorder:
 * 2 analog channels, then digital ones)
 * and {@code shared} makes a camera shared through its host's cloud account (it reports DeviceShared and binds itself),
 * e.g. {@code IOTBAA-123456-ABCDE,123456,camera;IOTBAA-654321-ABCDF,admin8,nvr,4}.</li>
 * <li>{@code welteren.sim.config}: a file with the same entries one per line (used when the first is not set).</li>
 * <li>{@code welteren.sim.seed}: the folder of seed files; by default stubs/com/welteren/sim/seed (found from the
 * working directory upward, or on the class path). Without either camera setting its cameras.txt is used.</li>
 * <li>{@code welteren.sim.rebootMs}: how long a reboot/upgrade keeps a camera offline (default 8000).</li>
 * </ul>
 * Everything stays in this process; the LAN-search and QR-pairing replies use UDP on 127.0.0.1 only.
 */
public final class SimCameras {
    /** Alarm events the cameras raise (e.g. 100 motion, 204 people), for a push server to subscribe to. */
    public interface AlarmListener {
        void onAlarm(SimCamera camera, int channel, int event, long timeMillis);
    }

    private static final Map<String, SimCamera> cameras = new ConcurrentHashMap<>();
    private static final List<AlarmListener> alarmListeners = new CopyOnWriteArrayList<>();
    private static final Map<String, String> qrKeys = new ConcurrentHashMap<>();
    private static final Set<String> shared = ConcurrentHashMap.newKeySet();
    private static volatile boolean loaded;
    private static DatagramSocket lanSocket;

    private SimCameras() {
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        String spec = System.getProperty("welteren.sim.cameras");
        if (spec == null) {
            String file = System.getProperty("welteren.sim.config");
            spec = file != null ? read(new File(file)) : seed("cameras.txt");
        }
        if (spec == null) return;
        for (String entry : spec.split("[;\\n]")) {
            String e = entry.trim();
            if (e.isEmpty() || e.startsWith("#")) continue;
            String[] f = e.split("\\s*,\\s*");
            if (f.length < 2) continue;
            String type = f.length > 2 ? f[2].toLowerCase() : SimCamera.TYPE_CAMERA;
            int ch = f.length > 3 ? SimCamera.intOf(f[3], 1) : (SimCamera.TYPE_NVR.equals(type) ? 4 : SimCamera.TYPE_DUAL.equals(type) ? 2 : 1);
            if (f.length > 4 && f[4].equalsIgnoreCase("shared")) shared.add(f[0]);
            add(f[0], f[1], type, ch);
        }
    }

    /** Adds (or replaces) a camera seeded from the seed files. */
    public static SimCamera add(String did, String password, String type, int channels) {
        SimCamera cam = new SimCamera(did, password, type, channels, seedDocs(did, type, channels), seedSdCard(channels));
        cameras.put(did, cam);
        return cam;
    }

    public static void remove(String did) {
        cameras.remove(did);
    }

    public static SimCamera get(String did) {
        if (!loaded) load();
        return did == null ? null : cameras.get(did);
    }

    public static Collection<SimCamera> all() {
        if (!loaded) load();
        return cameras.values();
    }

    static void reseed(SimCamera cam) {
        cam.replaceDocs(seedDocs(cam.did, cam.type, cam.channels));
    }

    // ---- alarms ----

    public static void addAlarmListener(AlarmListener l) {
        alarmListeners.add(l);
    }

    public static void removeAlarmListener(AlarmListener l) {
        alarmListeners.remove(l);
    }

    static void raise(SimCamera cam, int channel, int event, long t) {
        for (AlarmListener l : alarmListeners) l.onAlarm(cam, channel, event, t);
    }

    // ---- LAN search: one reply per online camera, JSON as the SDK's search result ----

    /** The UDP port on 127.0.0.1 the cameras answer search probes on. */
    public static synchronized int lanPort() {
        if (lanSocket == null) {
            try {
                lanSocket = new DatagramSocket(Integer.getInteger("welteren.sim.lanPort", 0), InetAddress.getLoopbackAddress());
                Thread t = new Thread(SimCameras::serveLan, "sim-lan");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                return -1;
            }
        }
        return lanSocket.getLocalPort();
    }

    private static void serveLan() {
        byte[] buf = new byte[512];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                lanSocket.receive(in);
                for (SimCamera cam : all()) {
                    if (!cam.isOnline()) continue;
                    byte[] reply = searchReply(cam).getBytes(StandardCharsets.UTF_8);
                    lanSocket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    static String searchReply(SimCamera cam) {
        StringBuilder sb = new StringBuilder("{\"ip\":\"127.0.0.1\",\"DID\":\"").append(cam.did)
                .append("\",\"chum\":\"").append(cam.channels).append("\",\"firmVersion\":\"").append(cam.version()).append('"');
        String key = qrKeys.get(cam.did);
        if (key != null) sb.append(",\"qrKey\":\"").append(key).append('"');
        return sb.append('}').toString();
    }

    // ---- QR pairing ----

    /**
     * The camera {@code did} reads the app's pairing QR text (S=b64 ssid&P=b64 password&T=tz&K=key&A=iphex+porthex),
     * joins that Wi-Fi, and announces itself with "DID:&lt;did&gt;\0" on the port the QR names, on 127.0.0.1.
     */
    public static boolean pairByQr(String did, String qr) {
        SimCamera cam = get(did);
        if (cam == null || qr == null) return false;
        Map<String, String> f = SimCamera.params(qr);
        cam.ssid = b64(f.get("S"));
        cam.wifiPassword = b64(f.get("P"));
        cam.apMode = false;
        if (f.get("K") != null) qrKeys.put(did, f.get("K"));
        String a = f.get("A");
        int port = 12345;
        if (a != null && a.contains("+")) {
            try {
                port = Integer.parseInt(a.substring(a.indexOf('+') + 1), 16);
            } catch (NumberFormatException ignored) {
            }
        }
        byte[] msg = ("DID:" + did + "\0").getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            s.send(new DatagramPacket(msg, msg.length, InetAddress.getLoopbackAddress(), port));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String b64(String s) {
        if (s == null) return "";
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String macOf(String did) {
        int h = did.hashCode();
        return String.format("02:5A:%02X:%02X:%02X:%02X", (h >> 24) & 0xff, (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
    }

    // ---- seeds ----

    /**
     * docs.xml: &lt;Doc path=".." [only="camera nvr"]&gt;root&lt;/Doc&gt;; {ch} in a path makes one doc per channel;
     * {did}, {type}, {channels}, {ch}, {mac} and {shared} (1 or 0) are filled in. A later Doc of a path already
     * seeded is merged into it (e.g. what one type of camera adds to the common capabilities).
     */
    static Map<String, String> seedDocs(String did, String type, int channels) {
        Map<String, String> out = new LinkedHashMap<>();
        Element root = SimXml.parse(seed("docs.xml"));
        if (root == null) return out;
        for (Element d : SimXml.children(root)) {
            String only = d.getAttribute("only");
            if (!only.isEmpty() && !(" " + only + " ").contains(" " + type + " ")) continue;
            List<Element> kids = SimXml.children(d);
            if (kids.isEmpty()) continue;
            String xml = SimXml.write(kids.get(0));
            String path = d.getAttribute("path");
            int n = path.contains("{ch}") ? channels : 1;
            for (int ch = 1; ch <= n; ch++) {
                out.merge(path.replace("{ch}", String.valueOf(ch)), fill(xml, did, type, channels, ch),
                        (seeded, more) -> SimCamera.merged(seeded, SimXml.parse(more)));
            }
        }
        return out;
    }

    private static String fill(String xml, String did, String type, int channels, int ch) {
        return xml.replace("{shared}", shared.contains(did) ? "1" : "0").replace("{did}", did).replace("{type}", type).replace("{channels}", String.valueOf(channels))
                .replace("{ch}", String.valueOf(ch)).replace("{mac}", macOf(did));
    }

    /** sdcard.txt: "days N", "size MB", then "HH:mm:ss HH:mm:ss type" spans recorded every day. */
    static SimSdCard seedSdCard(int channels) {
        int days = 7;
        long size = 30528;
        List<SimSdCard.Span> plan = new ArrayList<>();
        String text = seed("sdcard.txt");
        if (text != null) {
            for (String line : text.split("\n")) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 2 && f[0].equals("days")) days = SimCamera.intOf(f[1], days);
                else if (f.length == 2 && f[0].equals("size")) size = SimCamera.intOf(f[1], (int) size);
                else if (f.length == 3 && f[0].contains(":")) plan.add(new SimSdCard.Span(sec(f[0]), sec(f[1]), f[2]));
            }
        }
        return new SimSdCard(plan, days, channels, size);
    }

    private static int sec(String hms) {
        String[] p = hms.split(":");
        return SimCamera.intOf(p[0], 0) * 3600 + SimCamera.intOf(p[1], 0) * 60 + (p.length > 2 ? SimCamera.intOf(p[2], 0) : 0);
    }

    static String seed(String name) {
        String dir = System.getProperty("welteren.sim.seed");
        if (dir != null) return read(new File(dir, name));
        try (InputStream in = SimCameras.class.getResourceAsStream("seed/" + name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
        }
        File d = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        for (int i = 0; i < 4 && d != null; i++, d = d.getParentFile()) {
            File f = new File(d, "stubs/com/welteren/sim/seed/" + name);
            if (f.isFile()) return read(f);
        }
        return null;
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
