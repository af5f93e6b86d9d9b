// Stands in for the camera vendor SDK's DevicesManage: turns each call into a request to the simulated camera and its answer into the SDK's broadcast or callback.
package com.welteren.gcd10000.core.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.p2p.pppp_api.st_PPCS_Session;
import com.welteren.core.AdpcmCodec;
import com.welteren.gcd10000.core.DevRetCallback;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.IFileDownloadListener;
import com.welteren.gcd10000.core.P2PInterface.IPCallback;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsPlayListener;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsRetListener;
import com.welteren.gcd10000.core.SettingListenerByProcotol;
import com.welteren.gcd10000.core.device.PhoneCodeManager;
import com.welteren.gcd10000.core.entity.APListVO;
import com.welteren.gcd10000.core.entity.ImageQualityVO;
import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.utils.DesUtils;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;
import com.welteren.sim.SimFrames;
import com.welteren.sim.SimSdCard;
import com.welteren.sim.SimXml;

import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests return a serial (1..23767, wrapping) that is echoed as extra "serialNo" on the answer, which
 * goes out a moment later as a broadcast of "com.welteren.gcd10000.*" from the app's own context (the running
 * Application, also handed over at start). A camera that is unknown or offline answers nothing,
 * as a real device out of reach would; status checks then report status 2 (the server check 0).
 */
public class DevicesManage {
    private static final DevicesManage instance = new DevicesManage();
    private static final String P = "com.welteren.gcd10000.";
    /** Pseudo-channel whose listeners get the playback clock. */
    private static final int CLOCK_CHANNEL = 10000;
    private static final int MAX_STREAMS = 4;
    private static final long LATENCY_MS = 15;
    private static final int FPS = 10;

    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4, r -> daemon(r, "sim-sdk"));
    /** Answers go out one after another: each camera's in the order they were made, a slower camera's (extraLatencyMs) later. */
    private final ScheduledExecutorService replies = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "sim-sdk-replies"));
    /** Each device's command queue: a device handles its commands one at a time, in the order they were sent. */
    private final Map<String, ExecutorService> commandQueues = new ConcurrentHashMap<>();
    private volatile Context context;
    private short serial;
    private final Map<String, List<IAVListener>> avListeners = new ConcurrentHashMap<>();
    private final Map<String, List<IFileDownloadListener>> downloadListeners = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private volatile boolean speakerMuted;
    private volatile int audioOnlyChannel = -1;

    /** What the phone side keeps for one device. */
    private static class Session {
        final Map<Integer, ScheduledFuture<?>> streams = new ConcurrentHashMap<>();
        final Map<Integer, long[]> rate = new ConcurrentHashMap<>();
        final Map<Integer, Integer> frameNo = new ConcurrentHashMap<>();
        final Map<String, Download> downloads = new ConcurrentHashMap<>();
        final Map<Integer, Boolean> audioChannels = new ConcurrentHashMap<>();
        volatile boolean connected, audioDecode, playbackMuted;
        volatile String token;
        volatile Playback playback;
        volatile LocalRecorder recorder, dualRecorder;
        volatile ScheduledFuture<?> audioTask;
        volatile Thread talk;
        AudioTrack track;
    }

    private static class Playback {
        final List<Integer> channels = new CopyOnWriteArrayList<>();
        volatile long pos;
        volatile int speed = 1;
        volatile boolean paused;
        volatile String stream;
        long lastSecond = -1;
        ScheduledFuture<?> task;
    }

    private static class Download {
        final String remote, type, local;
        volatile boolean stopped;

        Download(String remote, String type, String local) {
            this.remote = remote;
            this.type = type;
            this.local = local;
        }
    }

    public static DevicesManage getInstance() {
        return instance;
    }

    // ---- set-up ----

    public void initAll() {
        SimCameras.load();
    }

    public void deinitAll() {
        for (String did : sessions.keySet()) disconnectDevice(did);
    }

    public void setCallBackByProtocol(SettingListenerByProcotol listener) {
        if (listener != null) setContext(listener.context);
    }

    void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /** The running Application (the same object the app hands over at start), else the context handed over. */
    private Context context() {
        Application app = currentApplication();
        return app != null ? app : context;
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) return (Application) app;
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Store keys from the cloud are 3DES (key = secret padded to 24 chars) + Base64; anything else is returned as it is. */
    public String decodeServerData(String storeKey, String secret) {
        String key = (secret + "000000000000000000000000").substring(0, 24);
        String plain = DesUtils.decrypt(storeKey, key);
        return plain != null ? plain : storeKey;
    }

    public void getPhoneCode(Context ctx, String sn, String appKey, int signType, String signature, String phone,
                             int sendType, String areaCode, String url, PhoneCodeCallback callback) {
        PhoneCodeManager.INSTANCE.getPhoneCode(ctx, sn, appKey, signType, signature, phone, sendType, areaCode, url, callback);
    }

    // ---- plumbing ----

    private synchronized short nextSerial() {
        serial = (short) (serial >= 23767 || serial < 1 ? 1 : serial + 1);
        return serial;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private ExecutorService commandQueue(String did) {
        return commandQueues.computeIfAbsent(did, k -> Executors.newSingleThreadExecutor(r -> daemon(r, "sim-sdk-" + k)));
    }

    private Session session(String did) {
        return sessions.computeIfAbsent(did == null ? "" : did, k -> new Session());
    }

    /** The camera if it exists and is reachable now. */
    private static SimCamera reach(String did) {
        SimCamera cam = SimCameras.get(did);
        return cam != null && cam.isOnline() ? cam : null;
    }

    private Intent answer(String action, String did, short sn) {
        Intent i = new Intent(P + action);
        i.putExtra("serialNo", sn);
        i.putExtra("DID", did);
        i.putExtra("did", did);
        i.putExtra("deviceId", did);
        return i;
    }

    /**
     * Sends the broadcasts a moment later, in their order, from the main thread once it is free: as
     * a camera's answer over the network, it comes after the UI step that sent the request (a page
     * that asks in onCreate has its receiver registered in onResume by then).
     */
    private void send(Intent... intents) {
        SimCamera cam = SimCameras.get(intents[0].getStringExtra("DID"));
        replies.schedule(() -> new Handler(Looper.getMainLooper()).post(() -> {
            // only to a running application: one that arrives after its app has gone (the host between two runs) is dropped
            Context c = currentApplication();
            if (c == null) return;
            for (Intent i : intents) {
                i.setPackage(c.getPackageName());
                c.sendBroadcast(i);
            }
        }), LATENCY_MS + (cam != null ? cam.extraLatencyMs : 0), TimeUnit.MILLISECONDS);
    }

    private short reply(String did, String action, String result) {
        short sn = nextSerial();
        if (reach(did) != null) send(answer(action, did, sn).putExtra("result", result));
        return sn;
    }

    private List<IAVListener> listeners(String did, int ch) {
        return avListeners.computeIfAbsent(did + "#" + ch, k -> new CopyOnWriteArrayList<>());
    }

    private static int channelOf(String ch) {
        return SimCameraInt.parse(ch, 0);
    }

    // ---- connection ----

    private void state(String did, IPCallback cb) {
        SimCamera cam = reach(did);
        if (cam != null) session(did).connected = true;
        Intent i = answer("GET_DEVICES_STATE", did, (short) 0).putExtra("status", cam != null ? 1 : 2);
        send(i);
        if (cb != null) {
            scheduler.schedule(() -> cb.onResult(cam != null ? new st_PPCS_Session(2, "127.0.0.1") : null), LATENCY_MS, TimeUnit.MILLISECONDS);
        }
    }

    public void checkStatus(String did) {
        state(did, null);
    }

    public void checkStatus(String did, boolean fromSmartConfig, boolean b, int i, IPCallback cb) {
        state(did, cb);
    }

    public void checkStatusWhenAdd(String did) {
        state(did, null);
    }

    public void checkStatusForYL(String did, boolean b, int i, IPCallback cb) {
        state(did, cb);
    }

    public void checkStatusForP6S(String did, String user, String pwd) {
        SimCamera cam = reach(did);
        if (cam != null && !cam.checkPassword(user, pwd)) {
            send(answer("GET_DEVICES_STATE", did, (short) 0).putExtra("status", 3));
            return;
        }
        state(did, null);
    }

    /** The server knows whether the camera is online (1) or not (0); the session to a camera gone offline is then closed. */
    public void checkServerStatus(String did) {
        Intent server = answer("GET_DEVICES_SERVER_STATE", did, (short) 0);
        if (reach(did) != null) {
            send(server.putExtra("status", 1));
            return;
        }
        Session s = sessions.get(did);
        if (s != null) s.connected = false;
        send(server.putExtra("status", 0), answer("GET_DEVICES_STATE", did, (short) 0).putExtra("status", 2));
    }

    /** 0 while the session to a reachable camera is up; -1 otherwise. */
    public int onlyCheck(String did) {
        Session s = sessions.get(did);
        return s != null && s.connected && reach(did) != null ? 0 : -1;
    }

    public short verification(String did, String user, String pwd) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        boolean ok = cam.checkPassword(user, pwd);
        Session s = session(did);
        s.connected = true;
        if (ok) s.token = UUID.randomUUID().toString().replace("-", "");
        // a camera made to be shared (DeviceShared in its capabilities) binds to its host by itself
        Element functions = SimXml.child(SimXml.parse(cam.doc("/System/DeviceCap")), "FunctionList");
        String shared = "1".equals(SimXml.text(functions, "DeviceShared")) ? "1" : "0";
        Intent auth = answer("RET_AUTH", did, sn).putExtra("result", ok ? "ok" : "fail").putExtra("DeviceShared", shared)
                .putExtra("AutoBind", shared).putExtra("Token", ok ? s.token : "");
        if (ok) send(auth, deviceInfo(cam, did, (short) 0));
        else send(auth);
        return sn;
    }

    public short verificationV2(String did, String user, String pwd, String attr1, String hostType) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        boolean ok = cam.checkPassword(user, pwd);
        Session s = session(did);
        s.connected = true;
        if (ok) s.token = UUID.randomUUID().toString().replace("-", "");
        Intent auth = answer("RET_AUTHV2", did, sn).putExtra("result", ok ? "ok" : "fail").putExtra("Token", ok ? s.token : "")
                .putExtra("ScodeFailed", "0").putExtra("WeakPassword", "0");
        if (ok) send(auth, deviceInfo(cam, did, (short) 0));
        else send(auth);
        return sn;
    }

    public void disconnectDevice(String did) {
        disconnect(did, true);
    }

    public void disconnectDevice(String[] dids) {
        if (dids != null) for (String d : dids) disconnect(d, true);
    }

    public void disconnectDeviceSaveReg(String did) {
        disconnect(did, false);
    }

    private void disconnect(String did, boolean dropListeners) {
        Session s = sessions.remove(did == null ? "" : did);
        if (s != null) {
            for (ScheduledFuture<?> f : s.streams.values()) f.cancel(false);
            if (s.playback != null && s.playback.task != null) s.playback.task.cancel(false);
            if (s.audioTask != null) s.audioTask.cancel(false);
            if (s.talk != null) s.talk.interrupt();
            for (Download d : s.downloads.values()) d.stopped = true;
        }
        if (dropListeners) avListeners.keySet().removeIf(k -> k.startsWith(did + "#"));
    }

    public short pushNotify(String did, String cmd) {
        return pushNotify(did, cmd, null);
    }

    public short pushNotify(String did, String cmd, String key) {
        return reply(did, "RET_MSG_NOTIFY", "ok");
    }

    // ---- dedicated device calls ----

    public short getDeviceInfo(String did) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        send(deviceInfo(cam, did, sn));
        return sn;
    }

    /** The device's info, as asked for or as the SDK hands it over right after a successful login. */
    private Intent deviceInfo(SimCamera cam, String did, short sn) {
        return answer("RET_DEVICEINFO", did, sn).putExtra("result", "ok").putExtra("version", cam.version())
                .putExtra("model", cam.model()).putExtra("dev_type", SimXml.text(SimXml.parse(cam.doc("/System/DeviceInfo")), "DeviceName"))
                .putExtra("channel", String.valueOf(cam.channels)).putExtra("channelSize", cam.channels).putExtra("status", 1);
    }

    public short getDeviceCap(String did) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        send(answer("RET_DEVICECAP", did, sn).putExtra("result", "ok").putExtra("sd", cam.sd.isPresent() ? "yes" : "no")
                .putExtra("wifi", "yes").putExtra("support_mask_for_realstream", cam.channels > 1 ? "yes" : "no"));
        return sn;
    }

    public short getDeviceSysTime(String did) {
        short sn = nextSerial();
        if (reach(did) == null) return sn;
        send(answer("RET_GET_DEVICETIME", did, sn).putExtra("result", "ok").putExtra("time", new GregorianCalendar()));
        return sn;
    }

    public short getNetcfg(String did) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        ArrayList<NetworkVO> list = new ArrayList<>();
        for (String[] n : cam.interfaces()) list.add(new NetworkVO(n[0], n[1], n[2], n[3], n[4], n[5], n[6]));
        send(answer("RET_GET_NETCFG", did, sn).putExtra("result", "ok").putExtra("network", list));
        return sn;
    }

    public short getNetcardInfo(String did) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        boolean ap = cam.apMode();
        send(answer("RET_GET_NETWORK_INFO", did, sn).putExtra("result", "ok")
                .putExtra("netcardType", cam.ssid().isEmpty() ? "wired1" : "wifi").putExtra("apMode", ap ? "AP" : "STA"));
        return sn;
    }

    public short getWifiInfo(String did, String mac) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        String random = Integer.toString(100000 + (int) (Math.random() * 899999));
        cam.wifiRandom = random;
        send(answer("RET_GET_WIFI_INFO", did, sn).putExtra("result", "ok").putExtra("ssid", cam.ssid())
                .putExtra("random", random).putExtra("mac", mac));
        return sn;
    }

    public short setWifiInfo(String did, String mac, String ssid, String random, String base64) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        boolean ok = joinWifi(cam, ssid, random, base64);
        send(answer("RET_SET_WIFI_INFO", did, sn).putExtra("result", ok ? "ok" : "fail").putExtra("mac", mac)
                .putExtra("ssid", ssid).putExtra("random", random));
        return sn;
    }

    public short setWifiInfoV2(String did, String mac, String ssid, String random, String base64) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        boolean ok = joinWifi(cam, ssid, random, base64);
        send(answer("RET_SET_WIFI_INFO_V2", did, sn).putExtra("result", ok ? "ok" : "fail"));
        return sn;
    }

    /** The password arrives as Base64 of random+password or password+random; the random the camera handed out is stripped. */
    private static boolean joinWifi(SimCamera cam, String ssid, String random, String base64) {
        String plain;
        try {
            plain = new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return false;
        }
        String expected = cam.wifiRandom;
        if (expected == null || random == null || !random.equals(expected)) return false;
        String pwd = plain.startsWith(random) ? plain.substring(random.length())
                : plain.endsWith(random) ? plain.substring(0, plain.length() - random.length()) : null;
        if (pwd == null) return false;
        cam.joinWifi(ssid, pwd);
        cam.goOffline(3000);
        return true;
    }

    public short getAPList(String did) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        ArrayList<APListVO> list = new ArrayList<>();
        Element root = SimXml.parse(cam.doc("/Network/Interfaces/2/WIFIAccessPointList"));
        if (root != null) {
            for (Element ap : SimXml.children(root)) {
                APListVO vo = new APListVO();
                vo.setSsid(SimXml.text(ap, "SSID"));
                vo.setSignal(SimXml.text(ap, "SignalValue"));
                list.add(vo);
            }
        }
        send(answer("RET_GET_AP_LIST", did, sn).putExtra("result", "ok").putExtra("apList", list));
        return sn;
    }

    public short getMirrorMode(String did, String ch) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        send(answer("RET_GET_MIRROR_MODE", did, sn).putExtra("result", "ok").putExtra("mode", cam.mirror(channelOf(ch))));
        return sn;
    }

    public short setMirrorMode(String did, String ch, String mode) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        cam.setMirror(channelOf(ch), mode);
        send(answer("RET_SET_MIRROR_MODE", did, sn).putExtra("result", "ok").putExtra("mode", mode).putExtra("status", 0));
        return sn;
    }

    public short getDeviceImageQuality(String did, String ch) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        int c = channelOf(ch);
        send(answer("RET_GET_DEVICEQUALITY", did, sn).putExtra("result", "ok").putExtra("channel", String.valueOf(c))
                .putExtra("imageQuality", (Serializable) new ImageQualityVO(cam.quality(c))));
        return sn;
    }

    public short setDeviceImageQuality(String did, int ch, String quality) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        cam.setQuality(ch, quality);
        send(answer("RET_SET_DEVICEQUALITY", did, sn).putExtra("result", "ok").putExtra("channel", String.valueOf(ch)));
        return sn;
    }

    /** Kbit/s of the (modelled, compressed) stream delivered on a channel over the last two seconds. */
    public int getCodeRateByChannel(String did, int ch) {
        Session s = sessions.get(did);
        long[] r = s == null ? null : s.rate.get(ch);
        if (r == null) return 0;
        synchronized (r) {
            long span = Math.max(1, System.currentTimeMillis() - r[0]);
            return (int) (r[1] * 8 / 1024 * 1000 / span);
        }
    }

    public short getSDcardInfo(String did) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        Element disk = SimXml.child(SimXml.parse(cam.sd.diskXml()), "Disk");
        long totalKb = cam.sd.totalMb() * 1024;
        long availKb = SimCameraInt.parse(SimXml.text(disk, "AvailableCapacity"), 0) * 1024L;
        send(answer("RET_GET_SDCARD_INFO", did, sn).putExtra("result", cam.sd.isPresent() ? "ok" : "fail")
                .putExtra("total", String.valueOf(totalKb)).putExtra("available", String.valueOf(availKb))
                .putExtra("sdcard_name", "SD").putExtra("status", "rw"));
        return sn;
    }

    public short formatSDcard(String did) {
        SimCamera cam = reach(did);
        if (cam != null) cam.sd.format();
        return reply(did, "RET_FORMAT_SDCARD", "ok");
    }

    public short getRecordSchedule(String did, String ch) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        Element plan = SimXml.parse(cam.doc("/Record/" + (channelOf(ch) + 1) + "/RecordScheduleV2"));
        HashMap<String, String> schedule = new HashMap<>();
        String every = SimXml.text(plan, "TimeBlock_0");
        for (int d = 0; d < 7; d++) {
            String b = SimXml.text(plan, "TimeBlock_" + d);
            schedule.put(String.valueOf(d), b != null ? b : every != null ? every : "");
        }
        send(answer("RET_GET_RECORD_SCHEDULE", did, sn).putExtra("result", "ok").putExtra("schedule", schedule)
                .putExtra("quality", SimXml.text(plan, "StreamType")));
        return sn;
    }

    /** params: the 48-slot block string (one per half hour) the camera records in every day. */
    public short setRecordSchedule(String did, String ch, String quality, String params) {
        SimCamera cam = reach(did);
        if (cam != null && params != null && params.matches("[01]{48}")) {
            cam.handle("PUT /Record/" + (channelOf(ch) + 1) + "/RecordScheduleV2\r\n\r\n<RecordScheduleV2><TimeBlock_0>" + params
                    + "</TimeBlock_0><StreamType>" + SimXml.escape(quality) + "</StreamType></RecordScheduleV2>");
            return reply(did, "RET_SET_RECORD_SCHEDULE", "ok");
        }
        return reply(did, "RET_SET_RECORD_SCHEDULE", "fail");
    }

    public short modifyPwd(String did, String user, String oldPwd, String newPwd) {
        SimCamera cam = reach(did);
        return reply(did, "RET_MODIFY_PWD", cam != null && cam.setPassword(user, oldPwd, newPwd) ? "ok" : "fail");
    }

    public short modifyPwdByToken(String did, String token, String newPwd) {
        SimCamera cam = reach(did);
        Session s = sessions.get(did);
        boolean ok = cam != null && s != null && s.token != null && s.token.equals(token) && newPwd != null && !newPwd.isEmpty();
        if (ok) cam.resetPassword(newPwd);
        return reply(did, "RET_MODIFY_PWD_BY_TOKEN", ok ? "ok" : "fail");
    }

    public short remoteReboot(String did) {
        short sn = reply(did, "RET_REMOTE_REBOOT", "ok");
        SimCamera cam = reach(did);
        if (cam != null) {
            cam.handle("PUT /System/Reboot");
            disconnect(did, false);
        }
        return sn;
    }

    public short getChanelList(String did, String which) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        send(answer("GET_FRONT_DEVICE_LIST", did, sn).putExtra("result", cam.channels > 1 ? "ok" : "fail")
                .putExtra("channelSize", cam.channels));
        return sn;
    }

    public void ptzNormal(String did, String ch, String action, String speed, String time, String status) {
        SimCamera cam = reach(did);
        if (cam != null && !"stop".equals(status)) {
            cam.ptzMove(channelOf(ch), action, SimCameraInt.parse(speed, 5));
        }
    }

    // ---- the 902 tunnel ----

    public short cmd902(String did, String cmd, String tag) {
        return tunnel(did, cmd, tag, null);
    }

    @Deprecated
    public short cmd902(String did, String cmd, String tag, int channel) {
        return tunnel(did, cmd, tag, channel);
    }

    private short tunnel(String did, String cmd, String tag, Integer channel) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        commandQueue(did).execute(() -> {
            String http = cam.handle(cmd);
            Intent i = answer("GET_SET_CONFIG_BY_HTTP", did, sn).putExtra("http", http).putExtra("tag", tag);
            if (channel != null) i.putExtra("channel", channel.intValue());
            send(i);
            if (cmd != null && cmd.contains("RemoteImageCaptureV2") && saveSnapshot(cam)) {
                send(answer("RET_SCREENSHOT_BY_HTTP", did, (short) 0).putExtra("result", "ok"));
            }
        });
        return sn;
    }

    /** A device snapshot lands where the app looks for it: &lt;external files&gt;/HiAi/screenshotByDevice/&lt;did&gt;_snapshot.jpg. */
    private boolean saveSnapshot(SimCamera cam) {
        Context c = context();
        File dir = c == null ? null : c.getExternalFilesDir(null);
        if (dir == null) return false;
        File out = new File(dir, "HiAi/screenshotByDevice/" + cam.did + "_snapshot.jpg");
        out.getParentFile().mkdirs();
        Bitmap bmp = com.welteren.gcd10000.core.device.custom.Monitor.convertBitmap(
                SimFrames.render(cam, 0, 640, 360, System.currentTimeMillis()), 640, 360);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            return bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 85, fos);
        } catch (Exception e) {
            return false;
        }
    }

    /** A command whose body is raw bytes (custom alarm audio): the text header and the bytes come separately. */
    public short cmd902(String did, String cmd, byte[] data) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        commandQueue(did).execute(() -> {
            cam.storeCustomAudio(data);
            String http = cam.handle(cmd);
            send(answer("GET_SET_CONFIG_BY_HTTP", did, sn).putExtra("http", http).putExtra("tag", ""));
        });
        return sn;
    }

    /** Custom alarm audio (G.711 bytes) sent after a DeviceCustomFunction / TransferRequest command. */
    public short cmd902ForImg(String did, byte[] data) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        commandQueue(did).execute(() -> {
            cam.storeCustomAudio(data);
            String http = cam.handle("PUT /System/DeviceCustomFunction\r\n\r\n<DeviceCustomFunction><AudioSize>"
                    + (data == null ? 0 : data.length) + "</AudioSize></DeviceCustomFunction>");
            send(answer("GET_SET_CONFIG_BY_HTTP", did, sn).putExtra("http", http).putExtra("tag", ""));
        });
        return sn;
    }

    // ---- live video ----

    public void regAVListener(String did, int ch, IAVListener l) {
        if (l == null) return;
        List<IAVListener> list = listeners(did, ch);
        if (!list.contains(l)) list.add(l);
    }

    public void unregAVListener(String did, int ch, IAVListener l) {
        listeners(did, ch).remove(l);
    }

    /** ch is a 0-based channel or a mask "maskNNNN" (one digit per channel). */
    public short openVideoStream(String did, String ch, String streamType, String mask) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        Session s = session(did);
        s.connected = true;
        List<Integer> chans = channels(ch, cam.channels);
        int open = s.streams.size();
        for (int c : chans) if (!s.streams.containsKey(c)) open++;
        String result = open > MAX_STREAMS ? "Exceeded the number of streams opened" : chans.isEmpty() ? "fail" : "ok";
        if ("ok".equals(result)) {
            for (int c : chans) {
                if (streamType != null && !streamType.isEmpty()) cam.setQuality(c, streamType);
                ScheduledFuture<?> old = s.streams.remove(c);
                if (old != null) old.cancel(false);
                s.rate.put(c, new long[]{System.currentTimeMillis(), 0});
                s.streams.put(c, scheduler.scheduleAtFixedRate(() -> liveFrame(did, c), 0, 1000 / FPS, TimeUnit.MILLISECONDS));
            }
        }
        send(answer("RET_OPENSTREAM", did, sn).putExtra("channel", ch).putExtra("result", result));
        return sn;
    }

    public void closeVideoStream(String did, String ch) {
        Session s = sessions.get(did);
        SimCamera cam = SimCameras.get(did);
        if (s == null || cam == null) return;
        for (int c : channels(ch, cam.channels)) {
            ScheduledFuture<?> f = s.streams.remove(c);
            if (f != null) f.cancel(false);
        }
        send(answer("RET_CLOSESTREAM", did, (short) 0).putExtra("channel", ch).putExtra("result", "ok"));
    }

    private static List<Integer> channels(String ch, int count) {
        List<Integer> out = new ArrayList<>();
        if (ch != null && ch.startsWith("mask")) {
            String bits = ch.substring(4);
            for (int i = 0; i < bits.length() && i < count; i++) if (bits.charAt(i) == '1') out.add(i);
        } else {
            int c = SimCameraInt.parse(ch, -1);
            if (c >= 0 && c < count) out.add(c);
        }
        return out;
    }

    private void liveFrame(String did, int ch) {
        SimCamera cam = reach(did);
        Session s = sessions.get(did);
        if (s == null) return;
        if (cam == null) {
            ScheduledFuture<?> f = s.streams.remove(ch);
            if (f != null) f.cancel(false);
            return;
        }
        int[] wh = SimFrames.size(cam.quality(ch));
        byte[] yuv = SimFrames.render(cam, ch, wh[0], wh[1], System.currentTimeMillis());
        deliver(s, did, ch, yuv, wh[0], wh[1], cam.isKeyFrame(ch, s.frameNo.merge(ch, 1, Integer::sum)));
        LocalRecorder rec = s.recorder;
        if (rec != null && rec.channel == ch) rec.add(yuv, wh[0], wh[1]);
        LocalRecorder dual = s.dualRecorder;
        if (dual != null && dual.channel == ch) dual.add(yuv, wh[0], wh[1]);
    }

    private void deliver(Session s, String did, int ch, byte[] yuv, int w, int h, boolean key) {
        long[] r = s.rate.computeIfAbsent(ch, k -> new long[]{System.currentTimeMillis(), 0});
        synchronized (r) {
            long now = System.currentTimeMillis();
            if (now - r[0] > 2000) {
                r[0] = now - 1000;
                r[1] /= 2;
            }
            r[1] += (long) w * h * 3 / 2 / 60 * (key ? 5 : 1);
        }
        for (IAVListener l : listeners(did, ch)) {
            l.updateMoreYUVFrame(did, ch, yuv, w, h, FPS, "i420");
        }
    }

    // ---- audio and talk ----

    public void openAudioStream(String did, String ch) {
        SimCamera cam = reach(did);
        if (cam == null) return;
        Session s = session(did);
        s.audioChannels.put(channelOf(ch), true);
        if (s.audioTask == null) {
            s.audioTask = scheduler.scheduleAtFixedRate(() -> audioTick(did), 0, 50, TimeUnit.MILLISECONDS);
        }
    }

    public void closeAudioStream(String did, String ch) {
        Session s = sessions.get(did);
        if (s == null) return;
        s.audioChannels.remove(channelOf(ch));
        if (s.audioChannels.isEmpty() && s.audioTask != null) {
            s.audioTask.cancel(false);
            s.audioTask = null;
        }
    }

    public void openAudioDecode(String did) {
        session(did).audioDecode = true;
    }

    public void closeAudioDecode(String did) {
        Session s = sessions.get(did);
        if (s == null) return;
        s.audioDecode = false;
        synchronized (s) {
            if (s.track != null) {
                s.track.release();
                s.track = null;
            }
        }
    }

    public void playAudioClose(String did, String ch, boolean close) {
        session(did).playbackMuted = close;
    }

    public void audioPlayOnlyChannel(int ch) {
        audioOnlyChannel = ch;
    }

    public void remoteSpeakNotPlay(boolean notPlay) {
        speakerMuted = notPlay;
    }

    /** 50 ms of the camera's microphone (a tone per channel) as G.711 mu-law, decoded and played when decoding is on. */
    private void audioTick(String did) {
        SimCamera cam = reach(did);
        Session s = sessions.get(did);
        if (cam == null || s == null || !s.audioDecode || speakerMuted || s.playbackMuted) return;
        for (int ch : s.audioChannels.keySet()) {
            if (audioOnlyChannel >= 0 && ch != audioOnlyChannel) continue;
            byte[] ulaw = cam.microphone(ch, 400);
            byte[] pcm = new byte[ulaw.length * 2];
            AdpcmCodec.G711U_AudioDecode(pcm, new int[1], ulaw, ulaw.length);
            play(s, pcm);
            return;
        }
    }

    private static void play(Session s, byte[] pcm) {
        synchronized (s) {
            try {
                if (s.track == null) {
                    int min = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    s.track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200), AudioTrack.MODE_STREAM);
                    s.track.play();
                }
                s.track.write(pcm, 0, pcm.length);
            } catch (Exception | Error e) {
                s.track = null;
            }
        }
    }

    public void startTalkByChannel(String did, int ch) {
        startTalk(did);
    }

    public void stopTalkByChannel(String did, int ch) {
        stopTalk(did);
    }

    public void speak(String did, String what) {
        if ("start".equals(what)) startTalk(did);
        else stopTalk(did);
    }

    public void openRemoteSpeakStream(String did, int channelSize, boolean fullDuplex) {
        startTalk(did);
    }

    public void openRemoteSpeakStream(String did, int channelSize, boolean fullDuplex, boolean aec) {
        startTalk(did);
    }

    public void closeRemoteSpeakStream(String did, boolean fullDuplex) {
        stopTalk(did);
    }

    /** Phone microphone to the camera: 16-bit PCM at 8 kHz, G.711 mu-law encoded, counted by the camera. */
    private void startTalk(String did) {
        SimCamera cam = reach(did);
        if (cam == null) return;
        Session s = session(did);
        if (s.talk != null) return;
        Thread t = new Thread(() -> {
            AudioRecord rec = null;
            try {
                int min = Math.max(640, AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, min);
                rec.startRecording();
                byte[] pcm = new byte[640];
                byte[] ulaw = new byte[320];
                int[] n = new int[1];
                while (!Thread.currentThread().isInterrupted()) {
                    int got = rec.read(pcm, 0, pcm.length);
                    if (got <= 0) {
                        Thread.sleep(40);
                        continue;
                    }
                    AdpcmCodec.G711U_AudioEncode(ulaw, n, pcm, got);
                    cam.hear(ulaw, n[0]);
                }
            } catch (Exception | Error ignored) {
            } finally {
                if (rec != null) rec.release();
            }
        }, "sim-talk");
        t.setDaemon(true);
        s.talk = t;
        t.start();
    }

    private void stopTalk(String did) {
        Session s = sessions.get(did);
        if (s != null && s.talk != null) {
            s.talk.interrupt();
            s.talk = null;
        }
    }

    // ---- local recording ----

    public void startRecord(String did, int ch, String path, boolean withAudio, OnMp4ConvertOver cb) {
        Session s = session(did);
        P2PKeyFrame.request(did, ch);
        s.recorder = new LocalRecorder(ch, path, 1000 / FPS, cb);
    }

    public boolean stopRecord(String did) {
        Session s = sessions.get(did);
        LocalRecorder r = s == null ? null : s.recorder;
        if (r == null) return false;
        s.recorder = null;
        cachedThreadPool.execute(r::finish);
        return true;
    }

    /** The first lens (channel 0) records to mainPath, the second (channel 1) to subPath; each reports its MP4. */
    public void startDualRecord(String did, String mainPath, String subPath, boolean withAudio, OnMp4ConvertOver cb) {
        Session s = session(did);
        s.recorder = new LocalRecorder(0, mainPath, 1000 / FPS, cb);
        s.dualRecorder = new LocalRecorder(1, subPath, 1000 / FPS, cb);
    }

    public void stopDualRecord(String did) {
        Session s = sessions.get(did);
        LocalRecorder r = s == null ? null : s.dualRecorder;
        if (r == null) return;
        s.dualRecorder = null;
        cachedThreadPool.execute(r::finish);
        stopRecord(did);
    }

    /** A downloaded SD-card recording (the camera's raw I420 format) to MP4. */
    public void convertPrv2Mp4(String path, OnMp4ConvertOver cb) {
        cachedThreadPool.execute(() -> LocalRecorder.convert(path, path + ".mp4", cb));
    }

    // ---- SD-card playback ----

    public short getRecordinfoByMonth(String did, int ch, int count, String type, String year, String month) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        String flags = cam.sd.monthFlags(Math.max(0, ch), SimCameraInt.parse(year, 1970), SimCameraInt.parse(month, 1));
        send(answer("RET_GET_RECORDINFO_BY_MONTH", did, sn).putExtra("result", "ok").putExtra("queryResult", flags));
        return sn;
    }

    public void getRecordInfoByDay(String did, int ch, int channelSize, String type, String year, String month, String day,
                                   DevRetCallback.GetRecordInfoByDayListener listener) {
        cachedThreadPool.execute(() -> {
            SimCamera cam = reach(did);
            if (listener == null) return;
            if (cam == null) {
                listener.onFail("offline");
                return;
            }
            List<RecordListVO> list = new ArrayList<>();
            for (SimSdCard.Record r : cam.sd.day(Math.max(0, ch), SimCameraInt.parse(year, 1970), SimCameraInt.parse(month, 1),
                    SimCameraInt.parse(day, 1))) {
                if (type == null || "all".equals(type) || type.equals(r.type)) {
                    list.add(new RecordListVO(String.valueOf(r.channel), r.type, SimSdCard.fmt(SimSdCard.P6S, r.start),
                            SimSdCard.fmt(SimSdCard.P6S, r.end), r.pathName()));
                }
            }
            listener.onSuccess(list);
        });
    }

    public short playbackStart(String did, int ch, int channelSize, String type, String start, String end, String stream) {
        short sn = nextSerial();
        SimCamera cam = reach(did);
        if (cam == null) return sn;
        Session s = session(did);
        long from = SimSdCard.parse(start, -1);
        long to = SimSdCard.parse(end, Long.MAX_VALUE / 2);
        List<SimSdCard.Record> recs = cam.sd.records(Math.max(0, ch), from, to);
        String result;
        Playback old = s.playback;
        if (old != null && old.task != null) old.task.cancel(false);
        if (from < 0 || recs.isEmpty()) {
            result = "no data";
            s.playback = null;
        } else {
            Playback p = new Playback();
            p.channels.add(Math.max(0, ch));
            p.pos = Math.max(from, recs.get(0).start);
            p.stream = stream;
            s.playback = p;
            p.task = scheduler.scheduleAtFixedRate(() -> playbackTick(did, p), 0, 1000 / FPS, TimeUnit.MILLISECONDS);
            result = "ok";
        }
        send(answer("RET_PLAYBACK_START", did, sn).putExtra("result", result).putExtra("channel", String.valueOf(ch)));
        return sn;
    }

    private void playbackTick(String did, Playback p) {
        SimCamera cam = reach(did);
        Session s = sessions.get(did);
        if (cam == null || s == null || s.playback != p) {
            if (p.task != null) p.task.cancel(false);
            return;
        }
        if (!step(cam, p.channels.isEmpty() ? 0 : p.channels.get(0), p)) return;
        boolean sub = "sub".equals(p.stream);
        int w = sub ? 640 : 1280, h = sub ? 360 : 720;
        for (int ch : p.channels) {
            byte[] yuv = SimFrames.render(cam, ch, w, h, p.pos);
            deliver(s, did, ch, yuv, w, h, false);
            for (LocalRecorder rec : new LocalRecorder[]{s.recorder, s.dualRecorder}) {
                if (rec != null && rec.channel == ch) rec.add(yuv, w, h);
            }
        }
        long second = p.pos / 1000;
        if (second != p.lastSecond) {
            p.lastSecond = second;
            for (IAVListener l : listeners(did, CLOCK_CHANNEL)) {
                l.updateMoreDataAVInfoDate(did, p.channels.isEmpty() ? 0 : p.channels.get(0), (int) second, (byte) 0);
            }
        }
    }

    /** One frame on, unless paused, through gaps to the next recording; after the last one it pauses and returns false. */
    private static boolean step(SimCamera cam, int ch, Playback p) {
        if (p.paused) return true;
        long next = p.pos + 1000L / FPS * p.speed;
        if (cam.sd.recordAt(ch, next) == null) {
            List<SimSdCard.Record> later = cam.sd.records(ch, next, Long.MAX_VALUE / 2);
            if (later.isEmpty()) {
                p.paused = true;
                return false;
            }
            next = later.get(0).start;
        }
        p.pos = next;
        return true;
    }

    public short playbackSeek(String did, String time) {
        Session s = sessions.get(did);
        Playback p = s == null ? null : s.playback;
        long t = SimSdCard.parse(time, -1);
        boolean ok = p != null && t >= 0;
        if (ok) {
            p.pos = t;
            p.lastSecond = -1;
        }
        return reply(did, "RET_PLAYBACK_SEEK", ok ? "ok" : "fail");
    }

    public short playbackSpeed(String did, int speed, String time) {
        Session s = sessions.get(did);
        Playback p = s == null ? null : s.playback;
        boolean ok = p != null && (speed == 1 || speed == 2 || speed == 4 || speed == 8 || speed == 16);
        if (ok) {
            long t = SimSdCard.parse(time, -1);
            if (t >= 0) p.pos = t;
        }
        return reply(did, "RET_PLAYBACK_SPEED", ok ? "ok" : "fail");
    }

    /** The speed the device agreed to now drives the playback clock. */
    public void changePlaybackSpeedSuccess(String did, int ch, int speed) {
        Session s = sessions.get(did);
        if (s != null && s.playback != null) s.playback.speed = Math.max(1, speed);
    }

    public void playbackPause(String did, String pause) {
        playbackPauseControl(did, "true".equalsIgnoreCase(pause));
    }

    public void playbackPauseControl(String did, boolean pause) {
        Session s = sessions.get(did);
        if (s != null && s.playback != null) s.playback.paused = pause;
    }

    public void playbackClose(String did, int ch) {
        Session s = sessions.get(did);
        if (s == null) return;
        Playback p = s.playback;
        if (p != null) {
            p.channels.remove(Integer.valueOf(ch));
            if (p.channels.isEmpty() || ch < 0) {
                if (p.task != null) p.task.cancel(false);
                s.playback = null;
            }
        }
        send(answer("RET_PLAYBACK_CLOSE", did, (short) 0).putExtra("result", "ok"));
    }

    public short playbackInsert(String did, int ch) {
        Session s = sessions.get(did);
        Playback p = s == null ? null : s.playback;
        if (p != null && !p.channels.contains(ch)) p.channels.add(ch);
        return reply(did, "RET_PLAYBACK_INSERT", p != null ? "ok" : "fail");
    }

    public short playbackRemove(String did, int ch) {
        Session s = sessions.get(did);
        Playback p = s == null ? null : s.playback;
        if (p != null) p.channels.remove(Integer.valueOf(ch));
        return reply(did, "RET_PLAYBACK_REMOVE", p != null ? "ok" : "fail");
    }

    // ---- SD-card file download ----

    public void regFileDownloadListener(String did, IFileDownloadListener l) {
        List<IFileDownloadListener> list = downloadListeners.computeIfAbsent(did, k -> new CopyOnWriteArrayList<>());
        if (l != null && !list.contains(l)) list.add(l);
    }

    public void unregFileDownloadListener(String did, IFileDownloadListener l) {
        List<IFileDownloadListener> list = downloadListeners.get(did);
        if (list != null) list.remove(l);
    }

    /** type "picture" or "video"; the answer gives the task id and the file's size in bytes. */
    public void startDownload(String did, String remotePath, String type, String flag, String localPath) {
        SimCamera cam = reach(did);
        if (cam == null) return;
        byte[] data = remoteFile(cam, remotePath, type);
        if (data == null) {
            send(answer("START_DOWNLOAD", did, (short) 0).putExtra("result", "fail"));
            return;
        }
        String task = UUID.randomUUID().toString().substring(0, 8);
        session(did).downloads.put(task, new Download(remotePath, type, localPath));
        send(answer("START_DOWNLOAD", did, (short) 0).putExtra("result", "ok").putExtra("task_id", task)
                .putExtra("file_size", String.valueOf(data.length)));
    }

    public void download(String did, String taskId, String what) {
        Session s = sessions.get(did);
        Download d = s == null ? null : s.downloads.get(taskId);
        if (d == null || !"start".equals(what)) return;
        cachedThreadPool.execute(() -> {
            SimCamera cam = reach(did);
            byte[] data = cam == null ? null : remoteFile(cam, d.remote, d.type);
            boolean ok = data != null;
            if (ok) {
                try (FileOutputStream out = new FileOutputStream(d.local)) {
                    for (int off = 0; off < data.length && !d.stopped; off += 32 * 1024) {
                        int n = Math.min(32 * 1024, data.length - off);
                        out.write(data, off, n);
                        List<IFileDownloadListener> ls = downloadListeners.get(did);
                        if (ls != null) for (IFileDownloadListener l : ls) l.updateFileDownProgress(did, n);
                    }
                } catch (Exception e) {
                    ok = false;
                }
            }
            s.downloads.remove(taskId);
            if (d.stopped) {
                new File(d.local).delete();
                return;
            }
            String result = ok ? "ok" : "fail";
            send(answer("DOWNLOAD", did, (short) 0).putExtra("result", result).putExtra("task_id", taskId));
            send(answer("REMOTE_IMAGE_DOWNLOAD_FINISH", did, (short) 0).putExtra("result", result).putExtra("task_id", taskId));
        });
    }

    public void stopDownload(String did, String taskId) {
        Session s = sessions.get(did);
        Download d = s == null ? null : s.downloads.remove(taskId);
        if (d != null) d.stopped = true;
    }

    /** Snapshots are JPEGs of the scene at their time; recordings are 160x90 I420 frames, one per 20 s, in the camera's raw format. */
    private static byte[] remoteFile(SimCamera cam, String path, String type) {
        if ("picture".equals(type)) {
            long t = cam.sd.snapshotByPath(path);
            if (t < 0) return null;
            byte[] yuv = SimFrames.render(cam, 0, 640, 360, t);
            Bitmap bmp = com.welteren.gcd10000.core.device.custom.Monitor.convertBitmap(yuv, 640, 360);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (bmp == null || !bmp.compress(Bitmap.CompressFormat.JPEG, 85, out)) return null;
            return out.toByteArray();
        }
        SimSdCard.Record r = cam.sd.recordByPath(path);
        if (r == null) return null;
        return r.file(cam);
    }

    // ---- cloud storage (OBS): while the sale server has a paid plan for a cloud device id and channel, the cloud
    // keeps that camera's recordings, which are the simulated camera's ----

    private volatile String obsServer = "";
    private final Map<String, IAVListener> obsAv = new ConcurrentHashMap<>();
    private volatile ObsClip obsClip, obsNext;

    /** The clip being played from the cloud, as the cloud device id and channel the app knows it by. */
    private static class ObsClip extends Playback {
        SimCamera cam;
        String deviceId, ch;
    }

    public void initObsClient() {
    }

    public void initObsServerIp(String ip) {
        obsServer = ip == null ? "" : ip;
    }

    public void obsRegAVListener(String did, int ch, IAVListener l) {
        if (l != null) obsAv.put(did + "#" + ch, l);
    }

    public void obsUnregAVListener() {
        obsAv.clear();
    }

    /** The camera whose recordings the cloud keeps for this cloud device id and channel (the cloud's index server says), or null. Blocking. */
    private SimCamera obsCamera(String deviceId, String ch) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(obsServer + "/indexes-server/api/v1/record/device?deviceId=" + deviceId + "&channel=" + ch).build();
        try (okhttp3.Response r = com.welteren.gcd10000.core.entity.ObsOkhttpManager.okHttpClient.newCall(request).execute()) {
            org.json.JSONObject o = new org.json.JSONObject(r.body().string());
            return o.optInt("code") == 200 ? SimCameras.get(o.getJSONObject("data").optString("did")) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's cloud channels count from 1, the camera's from 0. */
    private static int obsCameraChannel(String ch) {
        return Math.max(0, SimCameraInt.parse(ch, 1) - 1);
    }

    private static long obsTime(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyyMMdd HHmmss", java.util.Locale.ENGLISH).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public void obsGetRecordInfoByMonth(String yearMonth, String tz, String did, String ch, String type, String stream, ObsRetListener l) {
        cachedThreadPool.execute(() -> {
            Calendar c = Calendar.getInstance();
            String[] ym = yearMonth == null ? new String[0] : yearMonth.split("-");
            if (ym.length == 2) c.set(SimCameraInt.parse(ym[0], 1970), SimCameraInt.parse(ym[1], 1) - 1, 1);
            SimCamera cam = obsCamera(did, ch);
            StringBuilder none = new StringBuilder();
            for (int i = c.getActualMaximum(Calendar.DAY_OF_MONTH); i > 0; i--) none.append('0');
            l.getInfoByMonth(cam == null ? none.toString() : cam.sd.monthFlags(obsCameraChannel(ch), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
        });
    }

    public void obsGetRecordInfoByDay(String start, String end, String did, String ch, String eventCode, long userId, ObsRetListener l) {
        cachedThreadPool.execute(() -> {
            SimCamera cam = obsCamera(did, ch);
            List<RecordListVO> list = new ArrayList<>();
            if (cam != null) {
                for (SimSdCard.Record r : cam.sd.records(obsCameraChannel(ch), obsTime(start), obsTime(end))) {
                    list.add(new RecordListVO(ch, r.type, String.valueOf(r.start), String.valueOf(r.end), r.pathName()));
                }
            }
            l.retObsRecordList(list);
        });
    }

    /** The clip playing at (or first after) the time, handed over and kept for obsPlaybackStart. */
    public void obsGetIFrameByTime(String did, String ch, String type, String date, String start, String end, long userId, ObsRetListener l) {
        cachedThreadPool.execute(() -> {
            SimCamera cam = obsCamera(did, ch);
            long at = obsTime(date);
            List<SimSdCard.Record> recs = cam == null || at < 0 ? new ArrayList<>() : cam.sd.records(obsCameraChannel(ch), at, obsTime(end));
            if (recs.isEmpty()) {
                l.retObsFile(null);
                return;
            }
            ObsClip clip = new ObsClip();
            clip.cam = cam;
            clip.deviceId = did;
            clip.ch = ch;
            clip.pos = Math.max(at, recs.get(0).start);
            obsNext = clip;
            l.retObsFile(new com.welteren.gcd10000.core.entity.OBS_FILE());
        });
    }

    public int obsPlaybackPrepare(String ch, String key) {
        return obsNext != null ? 0 : -1;
    }

    public void obsPlaybackStart(String did, String ch, ObsPlayListener l) {
        obsSeekPlaybackStart();
        if (l != null && obsClip != null) scheduler.schedule(l::onPlay, LATENCY_MS, TimeUnit.MILLISECONDS);
    }

    public void obsPlaybackPause(String did, String ch, boolean pause) {
        ObsClip clip = obsClip;
        if (clip != null) clip.paused = pause;
    }

    public void obsPlaybackStop(String did, String ch) {
        ObsClip clip = obsClip;
        obsClip = null;
        if (clip != null && clip.task != null) clip.task.cancel(false);
    }

    public void obsSeekPrepare() {
        obsPlaybackStop(null, null);
    }

    public void obsSeekPlaybackStart() {
        ObsClip clip = obsNext;
        obsNext = null;
        if (clip == null) return;
        obsPlaybackStop(null, null);
        obsClip = clip;
        clip.task = scheduler.scheduleAtFixedRate(() -> obsTick(clip), 0, 1000 / FPS, TimeUnit.MILLISECONDS);
    }

    /** One frame of the cloud clip to the listeners of its cloud device id, and the clock each second, as SD playback does. */
    private void obsTick(ObsClip clip) {
        if (obsClip != clip) return;
        int camCh = obsCameraChannel(clip.ch);
        if (!step(clip.cam, camCh, clip)) return;
        int ch = SimCameraInt.parse(clip.ch, 1);
        IAVListener monitor = obsAv.get(clip.deviceId + "#" + ch), clock = obsAv.get(clip.deviceId + "#" + CLOCK_CHANNEL);
        if (monitor != null) monitor.updateMoreYUVFrame(clip.deviceId, ch, SimFrames.render(clip.cam, camCh, 1280, 720, clip.pos), 1280, 720, FPS, "i420");
        if (clock != null && clip.pos / 1000 != (clip.pos - 1000L / FPS) / 1000) {
            clock.updateMoreDataAVInfoDate(clip.deviceId, ch, (int) (clip.pos / 1000), (byte) 0);
        }
    }

    public void obsIsAudioPlayEnable(boolean enable) {
    }

    public void obsStartRecord(String path, OnMp4ConvertOver cb) {
        if (cb != null) cb.onFail();
    }

    public void obsStopRecord() {
    }

    /** Integer parsing that tolerates null and junk. */
    static final class SimCameraInt {
        static int parse(String s, int dflt) {
            try {
                return Integer.parseInt(s.trim());
            } catch (Exception e) {
                return dflt;
            }
        }
    }

    /** Key-frame requests from the live-record path. */
    static final class P2PKeyFrame {
        static void request(String did, int ch) {
            SimCamera cam = SimCameras.get(did);
            if (cam != null) cam.forceIFrame(ch);
        }
    }
}
