// The simulated camera (stands in for a real IP camera / dual-lens camera / NVR): settings as XML, PTZ, SD card, firmware, alarms.
package com.welteren.sim;

import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One camera, keyed by its DID. Requests come in as the text of the SDK's "902" tunnel
 * ("GET /path", "PUT /path\r\n\r\n&lt;xml&gt;") and go out as the full HTTP answer text.
 * Every GET answers the stored document of its path, every PUT merges its body into it;
 * a few paths are actions or are computed from the camera's state.
 */
public class SimCamera {
    public static final String TYPE_CAMERA = "camera";
    public static final String TYPE_DUAL = "dual";
    public static final String TYPE_NVR = "nvr";
    /** A hybrid recorder: analog channels first, then digital ones with front devices. */
    public static final String TYPE_XVR = "xvr";

    public final String did;
    public final String type;
    public final int channels;
    public final String user;
    volatile String password;

    private final Map<String, String> docs = new LinkedHashMap<>();
    private volatile long offlineUntil;
    final int[] pan, tilt, zoom;
    final String[] quality;
    final boolean[] keyFrameWanted;
    public final SimSdCard sd;

    // firmware upgrade: 0 idle, 1 downloading, 2 downloaded, 3 download failed; upgrading is tracked apart
    private int dlStatus;
    private long dlTotal, dlSent;
    private String passport = "", firmwareName = "", pendingVersion;
    private boolean upgraded;

    // network: station or access-point mode
    volatile String ssid = "", wifiPassword = "";
    volatile boolean apMode;
    volatile boolean alarmOut;
    volatile long talkBytes;

    static long rebootMillis = Long.getLong("welteren.sim.rebootMs", 8000L);

    public SimCamera(String did, String password, String type, int channels, Map<String, String> seedDocs, SimSdCard sd) {
        this.did = did;
        this.user = "admin";
        this.password = password;
        this.type = type;
        this.channels = Math.max(1, channels);
        this.pan = new int[this.channels];
        this.tilt = new int[this.channels];
        this.zoom = new int[this.channels];
        this.quality = new String[this.channels];
        this.keyFrameWanted = new boolean[this.channels];
        for (int i = 0; i < this.channels; i++) quality[i] = "6";
        this.docs.putAll(seedDocs);
        this.sd = sd;
    }

    // ---- connection ----

    public boolean isOnline() {
        return System.currentTimeMillis() >= offlineUntil;
    }

    /** The camera drops off the network for {@code millis} (reboot, upgrade, Wi-Fi change). */
    public void goOffline(long millis) {
        offlineUntil = System.currentTimeMillis() + millis;
    }

    public boolean checkPassword(String user, String pwd) {
        return this.user.equals(user) && password != null && password.equals(pwd);
    }

    public synchronized boolean setPassword(String user, String oldPwd, String newPwd) {
        if (!checkPassword(user, oldPwd) || newPwd == null || newPwd.isEmpty()) return false;
        password = newPwd;
        return true;
    }

    public synchronized void resetPassword(String newPwd) {
        password = newPwd;
    }

    // ---- state read by the SDK replacement ----

    public synchronized String doc(String path) {
        return docs.get(path);
    }

    public String version() {
        return SimXml.text(SimXml.parse(doc("/System/DeviceInfo")), "SoftWareVersion");
    }

    public String model() {
        return SimXml.text(SimXml.parse(doc("/System/DeviceInfo")), "DeviceTypeName");
    }

    /** Flip mode of a 0-based channel as its Images/Basic document holds it ("close", "leftright", "updown", "center"). */
    public synchronized String mirror(int ch) {
        Element basic = SimXml.parse(docs.get("/Images/" + (ch + 1) + "/Basic"));
        String m = SimXml.text(basic, "FlipMode");
        return m == null ? "close" : m;
    }

    public synchronized void setMirror(int ch, String mode) {
        put("/Images/" + (ch + 1) + "/Basic", "<Basic><FlipMode>" + SimXml.escape(mode) + "</FlipMode></Basic>");
    }

    public synchronized String quality(int ch) {
        return quality[clampCh(ch)];
    }

    public synchronized void setQuality(int ch, String q) {
        quality[clampCh(ch)] = q;
    }

    public synchronized int[] ptz(int ch) {
        int c = clampCh(ch);
        return new int[]{pan[c], tilt[c], zoom[c]};
    }

    /** Moves the lens: pan/tilt one step of {@code speed}, zoom in/out one step. */
    public synchronized void ptzMove(int ch, String action, int speed) {
        int c = clampCh(ch);
        int step = Math.max(1, speed) * 4;
        switch (action == null ? "" : action) {
            case "left": pan[c] -= step; break;
            case "right": pan[c] += step; break;
            case "up": tilt[c] -= step; break;
            case "down": tilt[c] += step; break;
            case "zoomin": zoom[c] = Math.min(zoom[c] + 1, 10); break;
            case "zoomout": zoom[c] = Math.max(zoom[c] - 1, 0); break;
            default: return;
        }
        sceneChanged(c);
    }

    /**
     * Something moved in front of channel {@code ch} (0-based): raises a motion alarm (event 100) when
     * that channel's motion detection is enabled, and a snapshot and the alarm's clip go to the SD card.
     */
    public void sceneChanged(int ch) {
        boolean motion;
        synchronized (this) {
            Element m = SimXml.parse(docs.get("/Pictures/" + (ch + 1) + "/Motion"));
            motion = "true".equalsIgnoreCase(SimXml.text(m, "Enable"));
        }
        if (motion) {
            long t = System.currentTimeMillis();
            sd.addSnapshot(t);
            sd.addAlarm(ch, t);
            SimCameras.raise(this, ch, 100, t);
        }
    }

    public synchronized void forceIFrame(int ch) {
        keyFrameWanted[clampCh(ch)] = true;
    }

    synchronized boolean takeKeyFrame(int ch) {
        int c = clampCh(ch);
        boolean k = keyFrameWanted[c];
        keyFrameWanted[c] = false;
        return k;
    }

    int clampCh(int ch) {
        return ch < 0 ? 0 : Math.min(ch, channels - 1);
    }

    // ---- network, audio, stream ----

    /** How much longer than the LAN's its answers take to reach the phone (e.g. over its own hotspot), in ms. */
    public volatile long extraLatencyMs;

    /** The random the camera handed out with its Wi-Fi info; a Wi-Fi change must carry it. */
    public volatile String wifiRandom;

    public String ssid() {
        return ssid;
    }

    public boolean apMode() {
        return apMode;
    }

    public void joinWifi(String ssid, String password) {
        this.ssid = ssid == null ? "" : ssid;
        this.wifiPassword = password == null ? "" : password;
        this.apMode = false;
        this.wifiRandom = null;
    }

    /** Every 20th frame is a key frame, and the next one after a key-frame request. */
    public boolean isKeyFrame(int ch, int frameNo) {
        return takeKeyFrame(ch) || frameNo % 20 == 1;
    }

    private volatile byte[] customAudio;

    public void storeCustomAudio(byte[] g711) {
        customAudio = g711 == null ? null : g711.clone();
    }

    public byte[] customAudio() {
        return customAudio;
    }

    private long micPhase;

    /** {@code n} samples of the camera microphone as G.711 mu-law: a tone of 300 Hz + 100 Hz per channel. */
    public synchronized byte[] microphone(int ch, int n) {
        byte[] out = new byte[n];
        double f = 300 + 100 * ch;
        for (int i = 0; i < n; i++, micPhase++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * f * micPhase / 8000.0));
            out[i] = com.welteren.core.AdpcmCodec.linearToUlaw(v);
        }
        return out;
    }

    /** Talk audio from the phone reaching the camera's speaker. */
    public void hear(byte[] ulaw, int n) {
        talkBytes += n;
    }

    public long talkBytes() {
        return talkBytes;
    }

    // ---- the 902 tunnel ----

    /** Parses one tunnel request and returns the full HTTP answer text. */
    public String handle(String cmd) {
        if (cmd == null) cmd = "";
        int bodyAt = cmd.indexOf("\r\n\r\n");
        String head = bodyAt >= 0 ? cmd.substring(0, bodyAt) : cmd;
        String body = bodyAt >= 0 ? cmd.substring(bodyAt + 4) : "";
        String line = head.split("\r?\n", 2)[0].trim();
        String[] parts = line.split(" +");
        if (parts.length < 2) return http(400, "Bad Request", "<HTML>invalid command</HTML>");
        String method = parts[0].toUpperCase(Locale.ROOT);
        String target = parts[1];
        String query = "";
        int q = target.indexOf('?');
        if (q >= 0) {
            query = target.substring(q + 1);
            target = target.substring(0, q);
        }
        String path = target.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> params = params(query);
        synchronized (this) {
            if ("GET".equals(method)) return get(path, params);
            if ("PUT".equals(method) || "POST".equals(method)) return put(path, params, body);
        }
        return http(405, "Method Not Allowed", "<HTML>[" + path + "]</HTML>");
    }

    private String get(String path, Map<String, String> p) {
        String computed = computedGet(path, p);
        if (computed != null) return ok(computed);
        String doc = docs.get(path);
        if (doc == null) return notSupported(path);
        return ok(doc);
    }

    private String computedGet(String path, Map<String, String> p) {
        switch (path) {
            case "/System/Time":
                return "<Time Version=\"1.0\">\n<DateTimeFormat>YYYYMMDDWhhmmss</DateTimeFormat>\n<TimeFormat>24hour</TimeFormat>\n"
                        + "<SystemTime>" + new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ROOT).format(new Date()) + "</SystemTime>\n</Time>";
            case "/Disk":
                return sd.diskXml();
            case "/Playback/GetRecordInfoByMonth": {
                int y = intOf(p.get("Year"), Calendar.getInstance().get(Calendar.YEAR));
                int m = intOf(p.get("Month"), Calendar.getInstance().get(Calendar.MONTH) + 1);
                return "<RecordInfoByMonth Version=\"1.0\">\n<RecordInfo>" + sd.monthFlags(intOf(p.get("Channel"), 0), y, m)
                        + "</RecordInfo>\n</RecordInfoByMonth>";
            }
            case "/System/AlarmoutState":
                return "<AlarmOutState Version=\"1.0\">\n<State>" + (alarmOut ? "on" : "off") + "</State>\n</AlarmOutState>";
            case "/System/FrontConnectDevicetList":
            case "/System/FrontConnectDeviceStatusList":
                return TYPE_NVR.equals(type) || TYPE_XVR.equals(type) ? nvrChannels(path.endsWith("StatusList")) : null;
            case "/System/CloudUpgradeFirmwareList":
                return firmwareList();
            case "/System/CloudUpgradeDownloadStatus":
                return downloadStatus(p.get("Passport"));
            case "/System/CloudUpgradeResult":
                if (!upgraded) return null;
                return "<UpgradeStatus Version=\"1.0\">\n<Status>0</Status>\n<Passport>" + SimXml.escape(passport)
                        + "</Passport>\n<FirmwareName>" + SimXml.escape(firmwareName) + "</FirmwareName>\n</UpgradeStatus>";
            default:
                break;
        }
        if (path.startsWith("/RecordFileList/Pages/")) {
            return sd.recordPage(intOf(path.substring("/RecordFileList/Pages/".length()), 1));
        }
        if (path.startsWith("/SnapshotFileList/Pages/")) {
            return sd.snapshotPage(intOf(path.substring("/SnapshotFileList/Pages/".length()), 1));
        }
        if (path.matches("/Snapshot/\\d+/\\d+/RemoteImageCaptureV2")) {
            sd.addSnapshot(System.currentTimeMillis());
            return status(path, 0, "OK");
        }
        return null;
    }

    private String put(String path, Map<String, String> p, String body) {
        String action = action(path, body);
        if (action != null) return action;
        Element in = SimXml.parse(body);
        if (in == null) return notSupported(path);
        docs.put(path, merged(docs.get(path), in));
        if (path.equals("/Network/Interfaces/1/IPAddress")) {
            goOffline(2000);
        }
        return ok(status(path, 0, "OK"));
    }

    private String action(String path, String body) {
        String[] seg = path.split("/");
        if (path.equals("/System/Reboot")) {
            goOffline(rebootMillis);
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/System/FactoryDefaultV2")) {
            SimCameras.reseed(this);
            goOffline(rebootMillis);
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/RecordFileList/Attribute") || path.equals("/SnapshotFileList/Attribute")) {
            Element a = SimXml.parse(body);
            String per = SimXml.text(a, path.startsWith("/Record") ? "RecordFileCountPerPage" : "SnapshotFileCountPerPage");
            sd.setFilter(SimXml.text(a, "begin_time"), SimXml.text(a, "end_time"), per);
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/Record/Format/Call")) {
            sd.format();
            return ok(status(path, 0, "OK"));
        }
        if (path.matches("/System/\\d+/RemoteForceIFrame")) {
            forceIFrame(intOf(seg[2], 1) - 1);
            return ok(status(path, 0, "OK"));
        }
        if (path.startsWith("/System/1/RemoteAlarmoutControl/")) {
            alarmOut = path.endsWith("/on");
            return ok(status(path, 0, "OK"));
        }
        if (path.matches("/PTZ/\\d+/(Presets/(Set|Goto|Remove)|Cruise/(Start|Stop)Cruise|Watch/(Start|Stop)Watch|Calibration|Linkage/Goto)")) {
            int ch = intOf(seg[2], 1) - 1;
            String n = body.replaceAll("(?s).*Param1=(\\d+).*", "$1");
            presetAction(clampCh(ch), seg[3] + "/" + (seg.length > 4 ? seg[4] : ""), body.contains("Param1=") ? n : "");
            return ok(status(path, 0, "OK"));
        }
        if (path.matches("/System/Users/\\d+")) {
            // the user's new password becomes the one the camera accepts; it is not kept as a readable document
            String pwd = SimXml.text(SimXml.parse(body), "Password");
            if (pwd == null || pwd.isEmpty()) return ok(status(path, 4, "Invalid XML Content"));
            password = pwd;
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/System/DeviceCustomFunction")) {
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/System/TransferRequest")) {
            Element req = SimXml.parse(body);
            String method = SimXml.text(req, "Method"), url = SimXml.text(req, "Url");
            if (method == null || url == null) return notSupported(path);
            String inner = nonNull(SimXml.text(req, "RequestBody"));
            try {
                inner = new String(java.util.Base64.getMimeDecoder().decode(inner), java.nio.charset.StandardCharsets.ISO_8859_1);
            } catch (IllegalArgumentException notBase64) {
                // sent as plain text
            }
            SimCamera target = front(intOf(SimXml.text(req, "ChannelID"), 0));
            String ans = target.handle(method + " " + url + (inner.isEmpty() ? "" : "\r\n\r\n" + inner));
            String b64 = java.util.Base64.getEncoder().encodeToString(ans.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return ok("<TransferReponseInfo Version=\"1.0\">\n<ResponseInfo>" + b64 + "</ResponseInfo>\n</TransferReponseInfo>");
        }
        if (path.equals("/System/CloudUpgradeServerInfo")) {
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/System/CloudUpgradeDownloadStart")) {
            Element a = SimXml.parse(body);
            String name = SimXml.text(a, "FirmwareName");
            if (dlStatus == 1) return ok(status(path, 18013, "Upgrade conflict"));
            passport = nonNull(SimXml.text(a, "Passport"));
            firmwareName = name == null ? nextFirmwareName() : name;
            pendingVersion = nextVersion();
            dlTotal = 4 * 1024 * 1024;
            dlSent = 0;
            dlStatus = 1;
            upgraded = false;
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/System/CloudUpgradeDownloadTerminate")) {
            dlStatus = 0;
            dlSent = 0;
            return ok(status(path, 0, "OK"));
        }
        if (path.equals("/System/CloudUpgradeStartUpgrade")) {
            Element a = SimXml.parse(body);
            String pp = SimXml.text(a, "Passport");
            if (dlStatus != 2 || !passport.equals(pp)) return ok(status(path, 18013, "Upgrade conflict"));
            String cur = version();
            if (pendingVersion == null || pendingVersion.equals(cur)) return ok(status(path, 18034, "Firmware version error"));
            Element info = SimXml.parse(docs.get("/System/DeviceInfo"));
            if (info != null) {
                SimXml.child(info, "SoftWareVersion").setTextContent(pendingVersion);
                docs.put("/System/DeviceInfo", SimXml.write(info));
            }
            dlStatus = 0;
            upgraded = true;
            goOffline(rebootMillis);
            return ok(status(path, 0, "OK"));
        }
        return null;
    }

    private final Map<Integer, SimCamera> fronts = new LinkedHashMap<>();

    /** Where a transferred request goes: an NVR's front camera on that 0-based channel, else this camera. */
    private SimCamera front(int ch) {
        if (!TYPE_NVR.equals(type)) return this;
        return fronts.computeIfAbsent(clampCh(ch), c -> new SimCamera(did + "-CH" + (c + 1), password, TYPE_CAMERA, 1,
                SimCameras.seedDocs(did + "-CH" + (c + 1), TYPE_CAMERA, 1), SimCameras.seedSdCard(1)));
    }

    private void presetAction(int ch, String what, String number) {
        String key = "/PTZ/" + (ch + 1) + "/Presets/" + number;
        switch (what) {
            case "Presets/Set":
                docs.put(key, "<Preset><Pan>" + pan[ch] + "</Pan><Tilt>" + tilt[ch] + "</Tilt><Zoom>" + zoom[ch] + "</Zoom></Preset>");
                break;
            case "Presets/Goto": {
                Element e = SimXml.parse(docs.get(key));
                if (e != null) {
                    pan[ch] = intOf(SimXml.text(e, "Pan"), pan[ch]);
                    tilt[ch] = intOf(SimXml.text(e, "Tilt"), tilt[ch]);
                    zoom[ch] = intOf(SimXml.text(e, "Zoom"), zoom[ch]);
                }
                break;
            }
            case "Presets/Remove":
                docs.remove(key);
                break;
            case "Calibration/":
                pan[ch] = 0;
                tilt[ch] = 0;
                break;
            default:
                break;
        }
    }

    private void put(String path, String xml) {
        docs.put(path, merged(docs.get(path), SimXml.parse(xml)));
    }

    static String merged(String old, Element in) {
        Element base = SimXml.parse(old);
        if (base == null || !base.getTagName().equals(in.getTagName())) return SimXml.write(in);
        SimXml.merge(base, in);
        return SimXml.write(base);
    }

    synchronized void replaceDocs(Map<String, String> seed) {
        docs.clear();
        docs.putAll(seed);
    }

    /**
     * A recorder's front devices: one simulated IPC per digital channel (an XVR's first AChNum channels are
     * analog, and it numbers its digital ones from 1), logged in ("connect success", its P2P link "intranet-ready")
     * with the gateway last set on it, but the last channel, free until a camera is added to it.
     */
    private String nvrChannels(boolean status) {
        Element xvr = SimXml.child(SimXml.parse(docs.get("/System/DeviceCap/1")), "XVRChnResource");
        int analog = intOf(SimXml.text(xvr, "AChNum"), 0);
        StringBuilder sb = new StringBuilder(status ? "<DevStatusList Version=\"1.0\">\n" : "<DevConnectList Version=\"1.0\">\n");
        for (int ch = 1; ch <= channels - analog; ch++) {
            // a camera added by hand (PUT /System/FrontConnectDevicetList/<ch>) overrides the channel's entry
            Element added = SimXml.parse(docs.get("/System/FrontConnectDevicetList/" + ch));
            if (ch == channels - analog && added == null) continue;
            if (status) {
                sb.append("<DevStatus><LoginStatus>connect success</LoginStatus></DevStatus>\n");
            } else {
                String gateway = SimXml.text(SimXml.parse(docs.get("/Network/InterfaceEasyInfo/" + (ch + analog) + "/1")), "Gateway");
                String entry = "<DevConnect><ChannelID>" + ch + "</ChannelID><DeviceName>CH" + ch
                        + "</DeviceName><IP>127.0.0.1</IP><SubnetMask>255.0.0.0</SubnetMask><Gateway>"
                        + SimXml.escape(gateway == null ? "127.0.0.1" : gateway) + "</Gateway><Username>admin</Username><Password></Password><MAC>"
                        + SimCameras.macOf(did + ch) + "</MAC><DevType>IPC</DevType><SoftwareVersion>"
                        + SimXml.escape(version()) + "</SoftwareVersion><ProtocolType>private</ProtocolType>"
                        + "<DevChannelCount>1</DevChannelCount><DevPort>80</DevPort><DID></DID><TutkStatus>intranet-ready</TutkStatus></DevConnect>\n";
                sb.append(added == null ? entry : merged(entry, added));
            }
        }
        return sb.append(status ? "</DevStatusList>" : "</DevConnectList>").toString();
    }

    // ---- firmware ----

    private String nextVersion() {
        String v = nonNull(version());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(?!.*\\d)").matcher(v);
        if (!m.find()) return v + ".1";
        return v.substring(0, m.start()) + (Long.parseLong(m.group(1)) + 1) + v.substring(m.end());
    }

    private String nextFirmwareName() {
        return nonNull(model()) + "_" + nextVersion() + ".bin";
    }

    private String firmwareList() {
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        String desc = "<langCn>" + b64.encodeToString(nextVersion().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "</langCn><langEn>"
                + b64.encodeToString(("Firmware " + nextVersion()).getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "</langEn>";
        return "<FirmwareList Version=\"1.0\">\n<Firmware>\n<Name>" + SimXml.escape(nextFirmwareName()) + "</Name>\n<Version>"
                + SimXml.escape(nextVersion()) + "</Version>\n<TotalSize>" + (4 * 1024 * 1024) + "</TotalSize>\n<Desc>"
                + SimXml.escape(desc) + "</Desc>\n</Firmware>\n</FirmwareList>";
    }

    /** Every poll of a running download moves it on by a quarter, so it is done on the fourth poll. */
    private String downloadStatus(String pp) {
        int st = dlStatus;
        if (pp != null && !pp.equals(passport)) st = 0;
        if (st == 1) {
            dlSent = Math.min(dlTotal, dlSent + dlTotal / 4);
            if (dlSent >= dlTotal) dlStatus = st = 2;
        }
        return "<Status Version=\"1.0\">\n<Status>" + st + "</Status>\n<TotalSize>" + dlTotal + "</TotalSize>\n<SentSize>"
                + dlSent + "</SentSize>\n<Passport>" + SimXml.escape(passport) + "</Passport>\n</Status>";
    }

    // ---- answers ----

    static String ok(String xml) {
        return http(200, "OK", xml);
    }

    static String http(int code, String reason, String xml) {
        String body = xml.startsWith("<?xml") ? xml : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml;
        if (!body.endsWith("\n")) body += "\n";
        return "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: application/xml\r\nContent-Length: "
                + body.length() + "\r\nConnection: close\r\n\r\n" + body;
    }

    static String status(String path, int code, String text) {
        return "<ResponseStatus Version=\"1.0\">\n<requestURL>" + SimXml.escape(path) + "</requestURL>\n<statusCode>" + code
                + "</statusCode>\n<statusString>" + SimXml.escape(text) + "</statusString>\n</ResponseStatus>";
    }

    static String notSupported(String path) {
        return http(200, "OK", "<HTML>[" + SimXml.escape(path) + "]</HTML>");
    }

    static Map<String, String> params(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : query.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            if (i < 0) m.put(kv, "");
            else m.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return m;
    }

    static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Network interfaces as (type, mac, ip, mask, gateway, dns, ssid); loopback only. */
    public List<String[]> interfaces() {
        List<String[]> out = new ArrayList<>();
        String mac = SimCameras.macOf(did);
        out.add(new String[]{"wire", mac, "127.0.0.1", "255.0.0.0", "127.0.0.1", "127.0.0.1", ""});
        out.add(new String[]{"wireless", mac, "127.0.0.1", "255.0.0.0", "127.0.0.1", "127.0.0.1", ssid});
        return out;
    }

    static String today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date());
    }
}
