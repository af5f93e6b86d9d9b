// Stands in for the push vendor's servers (DPS tokens and notification delivery, WiPN/AiPN subscriptions, alarm pictures), on loopback.
package com.velleno.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;
import com.welteren.sim.SimFrames;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Keeps subscriptions by token and DID and turns the simulated cameras' alarms into DPS notifications for the
 * subscribed DPS tokens, each with a picture of the channel at that moment. The app reaches it through
 * -Dhiai.server (DPS and subscription requests go to 127.0.0.1) and -Dhiai.dps.port, which start() sets to the
 * port it listens on. Notification pictures are named in the notification (SPS DLInfo "SP127.0.0.1:port/alarm-pic");
 * the app asks the cloud server for them, which hands them out through picture(name).
 * Requests are JSON; replies {"code":0,...}, or -120 (token not issued here), -118 (token disabled),
 * -108 (subscribe key differs from the device's).
 */
public class PushServer implements SimCameras.AlarmListener {
    private static PushServer running;
    private HttpServer http;
    private int port;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    static class Sub { String agent, nick, mask = ""; }

    /** token -> did -> subscription. */
    final Map<String, Map<String, Sub>> subs = new HashMap<>();
    /** The DPS tokens issued, each with its undelivered notifications. */
    final Map<String, BlockingQueue<String>> inbox = new ConcurrentHashMap<>();
    final Set<String> disabled = new HashSet<>();
    final Map<String, String> subKeys = new HashMap<>();
    final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    public static synchronized int start() {
        if (running == null) {
            try {
                running = new PushServer();
                running.listen(Integer.getInteger("hiai.dps.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            SimCameras.addAlarmListener(running);
        }
        if (System.getProperty("hiai.dps.port") == null) System.setProperty("hiai.dps.port", String.valueOf(running.port));
        return running.port;
    }

    public static synchronized void stop() {
        if (running == null) return;
        SimCameras.removeAlarmListener(running);
        running.http.stop(0);
        running = null;
    }

    /** An alarm picture by file name (null when unknown). */
    public static byte[] picture(String fileName) {
        PushServer s = running;
        return s == null ? null : s.pictures.get(fileName);
    }

    private void listen(int p) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "push-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject in = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        int status = 200;
        byte[] out;
        try {
            if (path.equals("/dps/init")) {
                out = reply(code(0));
            } else if (path.equals("/dps/token")) {
                byte[] t = new byte[16];
                random.nextBytes(t);
                String token = "DPS" + String.format("%032x", new java.math.BigInteger(1, t));
                inbox.put(token, new LinkedBlockingQueue<>());
                JsonObject o = code(0);
                o.addProperty("token", token);
                out = reply(o);
            } else if (path.equals("/dps/recv")) {
                BlockingQueue<String> box = inbox.get(q.getOrDefault("token", ""));
                String msg = box == null ? null : box.poll(Long.parseLong(q.getOrDefault("wait", "20000")), TimeUnit.MILLISECONDS);
                status = box == null ? 404 : msg == null ? 204 : 200;
                out = msg == null ? new byte[0] : msg.getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/push/")) {
                synchronized (this) {
                    out = reply(push(path.substring(6), in));
                }
            } else if (path.contains("/alarm-pic/") && pictures.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                out = pictures.get(path.substring(path.lastIndexOf('/') + 1));
            } else {
                status = 404;
                out = reply(code(404));
            }
        } catch (Exception e) {
            status = 500;
            out = reply(code(500));
        }
        ex.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject push(String call, JsonObject in) {
        String token = str(in, "token"), did = str(in, "did"), agent = str(in, "agent");
        if (call.equals("subkey")) {
            subKeys.put(did, str(in, "subKey"));
            return code(0);
        }
        if (token.isEmpty() || ("DPS".equals(agent) && !inbox.containsKey(token))) return code(-120);
        if (call.equals("enable")) {
            if (in.has("enable") && in.get("enable").getAsBoolean()) disabled.remove(token);
            else disabled.add(token);
            return code(0);
        }
        if (disabled.contains(token)) return code(-118);
        Map<String, Sub> mine = subs.computeIfAbsent(token, k -> new HashMap<>());
        switch (call) {
            case "unsuball":
                subs.remove(token);
                return code(0);
            case "check": {
                JsonObject o = code(0);
                JsonArray list = new JsonArray();
                for (String d : mine.keySet()) list.add(d);
                o.add("list", list);
                return o;
            }
            case "sub": {
                String key = str(in, "subKey"), channel = str(in, "channel");
                if (!key.isEmpty() && !key.equals(subKeys.computeIfAbsent(did, k -> key))) return code(-108);
                Sub s = mine.get(did);
                if ("Subscribe".equals(str(in, "action"))) {
                    if (s == null) mine.put(did, s = new Sub());
                    s.agent = agent;
                    s.nick = str(in, "nick");
                    s.mask = mask(s.mask, channel.isEmpty() ? "1" : channel, true);
                } else if (s != null) {
                    s.mask = channel.isEmpty() ? "" : mask(s.mask, channel, false);
                    if (!s.mask.contains("1")) mine.remove(did);
                }
                JsonObject o = code(0);
                o.addProperty("channel", s == null ? "" : s.mask);
                return o;
            }
        }
        return code(404);
    }

    /** '1' at index i subscribes channel i; a mask that has only index 0 covers the whole device. */
    static String mask(String old, String change, boolean set) {
        StringBuilder b = new StringBuilder(old);
        while (b.length() < change.length()) b.append('0');
        for (int i = 0; i < change.length(); i++) {
            if (change.charAt(i) == '1') b.setCharAt(i, set ? '1' : '0');
        }
        return b.toString();
    }

    static boolean covers(String mask, int ch) {
        if (mask.length() > ch + 1 && mask.charAt(ch + 1) == '1') return true;
        return mask.startsWith("1") && mask.indexOf('1', 1) < 0;
    }

    @Override
    public void onAlarm(SimCamera camera, int channel, int event, long timeMillis) {
        Map<BlockingQueue<String>, String> to = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<String, Map<String, Sub>> e : subs.entrySet()) {
                Sub s = e.getValue().get(camera.did);
                BlockingQueue<String> box = inbox.get(e.getKey());
                if (s == null || box == null || !"DPS".equals(s.agent) || disabled.contains(e.getKey()) || !covers(s.mask, channel)) continue;
                to.put(box, s.nick.isEmpty() ? camera.did : s.nick);
            }
        }
        if (to.isEmpty()) return;
        String name = camera.did + "_" + channel + "_" + timeMillis + ".jpg";
        byte[] jpeg = jpeg(camera, channel, timeMillis);
        pictures.put(name, jpeg);
        String payload = "ET=" + event + "#CH=" + (channel + 1) + "#TM="
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(timeMillis) + "#DID=" + camera.did;
        for (Map.Entry<BlockingQueue<String>, String> e : to.entrySet()) {
            JsonObject msg = new JsonObject();
            msg.addProperty("title", "HiAi");
            msg.addProperty("content", "[HiAi][" + e.getValue() + "][CH" + (channel + 1) + "]");
            msg.addProperty("custom_content", Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)));
            JsonObject sps = new JsonObject();
            sps.addProperty("DLInfo", "SP127.0.0.1:" + port + "/alarm-pic");
            sps.addProperty("FileName", name);
            sps.addProperty("FileSize", jpeg.length);
            msg.add("SPS", sps);
            e.getKey().offer(gson.toJson(msg));
        }
    }

    /** The channel's picture at that moment, 320x180. */
    static byte[] jpeg(SimCamera cam, int ch, long t) {
        int w = 320, h = 180, cw = w / 2, frame = w * h;
        byte[] yuv = SimFrames.render(cam, ch, w, h, t);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = (y / 2) * cw + x / 2;
                int l = yuv[y * w + x] & 0xff, u = (yuv[frame + c] & 0xff) - 128, v = (yuv[frame + frame / 4 + c] & 0xff) - 128;
                img.setRGB(x, y, clamp(l + 1.402 * v) << 16 | clamp(l - 0.344 * u - 0.714 * v) << 8 | clamp(l + 1.772 * u));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int clamp(double d) {
        return (int) Math.max(0, Math.min(255, d));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private byte[] reply(JsonObject o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(pair.substring(0, i), StubServer.dec(pair.substring(i + 1)));
        }
        return m;
    }
}
