// Stands in for the vendor's cloud servers (ERP account/device/share, cloud storage, messages, upgrade host, temporary passwords, notice pages), on loopback.
package com.velleno.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.imageio.ImageIO;

/**
 * Answers every server call the app makes, from its own state. The app reaches it through the setting
 * -Dhiai.server=BASE (see ServerUtils): fixed addresses become BASE/host/path, so requests are routed by the
 * path after the host part. Shared placeholder values: -Dhiai.sn and -Dhiai.appkey (long enough for the
 * SMS-code key maths); start() sets all three when they are absent. Verification codes are not sent anywhere:
 * GET /_dev/codes lists them. POST /_dev/event adds an alarm event (JSON of the event fields) to the message server;
 * POST /_dev/app {appVersion, notes} publishes a newer app version for the update check; POST /_dev/sim {iccid, usedMb}
 * sets a SIM card's traffic for its page (GET /iccid/ICCID); POST /_dev/obs-plan {did[, channel]} sets a camera's cloud
 * plan paid (purchases through the sale server stay unpaid). The root page is the NVR settings page (hiaiNvrConfig); the
 * sale server (saleUrl) is BASE/obs, and its cloud-storage pages, which the app puts at that address with ":2377" added,
 * are BASE/obs:2377/.
 */
public class StubServer {
    public static final String SN = "STUBSN0123456789ABCDEFGHIJ";
    public static final String APP_KEY = "STUBAPPKEY0123456789XYZ";
    static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000, CODE_LIFE = 300_000, SHARE_LIFE = 24L * 3600 * 1000;
    static final String MSG_KEY = "YOUR_MSG_KEY", STORE_KEY_SECRET = "YOUR_STORE_KEY_SECRET";

    private static StubServer running;
    private HttpServer http;
    private String base;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    static class User { long id; String account, pwd, country = "", areaCode = "", third; }
    static class Code { String code; long expires, sent; }
    static class Session { String account; long expires; }
    /** One device in one account's list (the list's DB id is the id). */
    static class Entry { long id, sort; String account, did, alias, username, pwd, dtype = "1", attr2 = "", createTime, updateTime; }
    /** What the server knows of a camera regardless of lists. */
    static class Device { String did, host, sCode = "", encrypt = ""; JsonObject attr5 = new JsonObject(); long hostTime; }
    static class Invite { long id, created, expires; int type; String from, to, did, alias, perms; boolean deleteVisitor; }
    static class Link { String code, from, did, perms; }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, String> msgTokens = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Entry> entries = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final List<Link> links = new ArrayList<>();
    final List<JsonObject> logins = new ArrayList<>();
    final Map<String, List<JsonObject>> events = new HashMap<>();
    final Map<String, String> ctKeys = new HashMap<>(), devIds = new HashMap<>();
    final Map<String, String> obsIds = new HashMap<>();
    final Map<String, Boolean> obsPlans = new HashMap<>();
    final List<String> obsUsers = new ArrayList<>();
    final List<JsonObject> countries = new ArrayList<>();
    final List<JsonObject> maintenance = new ArrayList<>();
    final Map<String, String> tempPasswords = new HashMap<>();
    final List<String> ttsTokens = new ArrayList<>();
    /** SIM cards asked about by ICCID: the day the card was first seen and the traffic used (MB). */
    final Map<String, long[]> sims = new HashMap<>();
    String latestApp = "", latestAppNotes = "";

    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer();
                running.listen(Integer.getInteger("hiai.server.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (System.getProperty("hiai.server") == null) System.setProperty("hiai.server", running.base);
        if (System.getProperty("hiai.sn") == null) System.setProperty("hiai.sn", SN);
        if (System.getProperty("hiai.appkey") == null) System.setProperty("hiai.appkey", APP_KEY);
        PushServer.start();
        return running.base;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("hiai.server.port", args[0]);
        System.out.println(start());
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
        PushServer.stop();
    }

    StubServer() {
        String[][] table = {{"49", "中国", "CN", "86", "1", "^861[3456789]\\d{9}$", "true"},
                {"1", "United States", "US", "1", "4", "^1\\d{10}$", "false"},
                {"2", "Deutschland", "DE", "49", "2", "^49\\d{6,13}$", "false"},
                {"3", "France", "FR", "33", "2", "^33\\d{9}$", "false"},
                {"4", "United Kingdom", "GB", "44", "3", "^44\\d{10}$", "false"},
                {"5", "India", "IN", "91", "4", "^91\\d{10}$", "true"},
                {"6", "Iran", "IR", "98", "4", "^98\\d{10}$", "true"}};
        for (String[] c : table) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(c[0]));
            o.addProperty("countryName", c[1]);
            o.addProperty("countryCode", c[2]);
            o.addProperty("areaCode", c[3]);
            o.addProperty("area", Integer.parseInt(c[4]));
            o.addProperty("phoneRegular", c[5]);
            o.addProperty("sms", Boolean.parseBoolean(c[6]));
            countries.add(o);
        }
    }

    void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- plumbing

    /** One request: route, merged parameters (query, form or JSON body), headers, reply. */
    class Call {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        int status = 200;
        String type = "application/json;charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        Call(HttpExchange ex, String route) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = route;
            parseForm(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (!text.isEmpty()) {
                parseForm(text);
            }
        }

        void parseForm(String s) {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                p.put(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static final String[] MARKS = {"/api/mgr/lite/v1/", "/p6scloud-server/api/v1/lite/", "/api/v1/lite/",
            "/api/mgr/", "/users-center-server/", "/sale-server/", "/indexes-server/", "/message-user-server/", "/dispose-server/",
            "/UtilERP/", "/ERP/", "/static/", "/_dev/", "/share"};

    /** The part of the path the server answers by: "lite:/user-login", "mgr:/app/getNew", "/UtilERP/...". */
    static String route(String path) {
        for (String mark : MARKS) {
            int i = path.indexOf(mark);
            if (i < 0) continue;
            if (mark.contains("lite")) return "lite:/" + path.substring(i + mark.length());
            if (mark.equals("/api/mgr/")) return "mgr:/" + path.substring(i + mark.length());
            return path.substring(i);
        }
        return path;
    }

    void handle(HttpExchange ex) throws IOException {
        byte[] out;
        Call c = null;
        try {
            c = new Call(ex, route(ex.getRequestURI().getPath()));
            Object reply;
            synchronized (this) {
                reply = dispatch(c);
            }
            out = (reply instanceof byte[]) ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            if (c == null) throw new IOException(e);
            c.status = 500;
            out = err(2302).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", c.type);
        for (Map.Entry<String, String> h : c.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(c.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    static JsonObject err(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", "error " + code);
        return o;
    }

    /** Replies of the older /api/mgr calls: code "0" and a data part. */
    JsonObject legacy(String code, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    static JsonObject entriesOf(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        JsonObject d = new JsonObject();
        d.add("entries", a);
        return d;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 3DES/ECB/PKCS5 with Base64 text, the cipher the app uses for tokens and the SMS-code protocol. */
    static String des(boolean encrypt, String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            if (encrypt) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String sn() {
        return System.getProperty("hiai.sn", SN);
    }

    static String appKey() {
        return System.getProperty("hiai.appkey", APP_KEY);
    }

    // ---------------------------------------------------------------- state helpers

    User user(String account) {
        return account == null || account.isEmpty() ? null : users.get(account);
    }

    /** The account the request's token names, or the error code for the token. */
    Object session(Call c) {
        String token = c.header("token");
        if (token.isEmpty()) return 2308;
        Session s = tokens.get(token);
        if (s == null || user(s.account) == null) return 2310;
        if (s.expires < System.currentTimeMillis()) return 2309;
        return s.account;
    }

    JsonObject loginReply(User u, Call c) {
        String token = newToken();
        Session s = new Session();
        s.account = u.account;
        s.expires = System.currentTimeMillis() + TOKEN_LIFE;
        tokens.put(token, s);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", logins.size() + 1);
        rec.addProperty("account", u.account);
        rec.addProperty("login_time", now());
        rec.addProperty("sn", c.get("sn"));
        rec.addProperty("attr1", c.get("mid"));
        rec.addProperty("attr2", c.get("clientVersion"));
        rec.addProperty("attr3", c.get("source"));
        logins.add(rec);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", u.id);
        d.addProperty("account", u.account);
        d.addProperty("country", u.country);
        d.addProperty("storeKey", u.pwd.isEmpty() ? "" : des(true, (STORE_KEY_SECRET + "000000000000000000000000").substring(0, 24), u.pwd));
        return ok(d);
    }

    String codeKey(String target, int type) {
        return target + "#" + type;
    }

    /** Stores a new code for target/type: 0, or 2017 when the last one is under a minute old. */
    int issueCode(String target, int type) {
        Code old = codes.get(codeKey(target, type));
        if (old != null && System.currentTimeMillis() - old.sent < 60_000) return 2017;
        Code code = new Code();
        code.code = digits(6);
        code.sent = System.currentTimeMillis();
        code.expires = code.sent + CODE_LIFE;
        codes.put(codeKey(target, type), code);
        return 0;
    }

    /** Checks and uses a code of any of the types: 0 when right, else the error (none, wrong, expired). */
    int useCode(String target, String given, int none, int wrong, int expired, int... types) {
        boolean any = false;
        for (int type : types) {
            Code code = codes.get(codeKey(target, type));
            if (code == null) continue;
            any = true;
            if (code.code.equals(given)) {
                if (code.expires < System.currentTimeMillis()) return expired;
                codes.remove(codeKey(target, type));
                return 0;
            }
        }
        return any ? wrong : none;
    }

    static boolean isEmail(String s) {
        return s.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    User newUser(String account, String pwd, String country, String areaCode) {
        User u = new User();
        u.id = nextId++;
        u.account = account;
        u.pwd = pwd;
        u.country = country;
        u.areaCode = areaCode;
        users.put(account, u);
        return u;
    }

    Device device(String did) {
        return devices.computeIfAbsent(did, d -> {
            Device dev = new Device();
            dev.did = d;
            return dev;
        });
    }

    Entry entry(String account, String did) {
        for (Entry e : entries) if (e.account.equals(account) && e.did.equalsIgnoreCase(did)) return e;
        return null;
    }

    Entry entryById(String account, String id) {
        for (Entry e : entries) if (e.account.equals(account) && String.valueOf(e.id).equals(id)) return e;
        return null;
    }

    Entry addEntry(String account, String did, String alias, String username, String pwd, String dtype) {
        Entry e = entry(account, did);
        if (e == null) {
            e = new Entry();
            e.id = nextId++;
            e.sort = e.id;
            e.account = account;
            e.did = did;
            e.createTime = now();
            entries.add(e);
        }
        e.alias = alias;
        e.username = username;
        e.pwd = pwd;
        if (!dtype.isEmpty()) e.dtype = dtype;
        e.updateTime = now();
        return e;
    }

    List<Entry> visitors(String did) {
        List<Entry> list = new ArrayList<>();
        Device d = devices.get(did);
        for (Entry e : entries) {
            if (e.did.equalsIgnoreCase(did) && (d == null || !e.account.equals(d.host))) list.add(e);
        }
        return list;
    }

    /** attr3 as the app reads it: "0" owner, the host's user id for a guest, "-1" no host. */
    String attr3(Entry e) {
        Device d = devices.get(e.did);
        if (d == null || d.host == null) return "-1";
        if (d.host.equals(e.account)) return "0";
        User host = user(d.host);
        return host == null ? "-1" : String.valueOf(host.id);
    }

    JsonObject deviceJson(Entry e) {
        Device d = device(e.did);
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("did", e.did);
        o.addProperty("alias", e.alias);
        o.addProperty("username", e.username);
        o.addProperty("pwd", e.pwd);
        o.addProperty("dtype", e.dtype);
        o.addProperty("attr1", e.account.equals(d.host) ? d.encrypt : "");
        o.addProperty("encrypt", e.account.equals(d.host) ? d.encrypt : "");
        o.addProperty("attr2", e.attr2);
        o.addProperty("attr3", attr3(e));
        o.add("attr5", d.attr5);
        o.addProperty("sn", sn());
        o.addProperty("account", e.account);
        o.addProperty("host", d.host == null ? "" : d.host);
        User host = user(d.host);
        o.addProperty("hostUserId", host == null ? 0 : host.id);
        o.addProperty("createTime", e.createTime);
        o.addProperty("shareNumber", visitors(e.did).size());
        return o;
    }

    /** The camera keeps its bind code, so the server keeps it too: the next add unbinds with it. */
    void dropHost(Device d) {
        d.host = null;
        d.encrypt = "";
    }

    /** The host account takes the camera: it gets a credential and a bind code. */
    void makeHost(Device d, String account) {
        if (!account.equals(d.host) || d.encrypt.isEmpty()) d.encrypt = UUID.randomUUID().toString().replace("-", "");
        d.host = account;
        d.hostTime = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- routes

    Object dispatch(Call c) throws Exception {
        String r = c.path;
        if (r.startsWith("lite:/")) return lite(c, r.substring(5));
        if (r.startsWith("mgr:/")) return mgr(c, r.substring(4));
        if (r.startsWith("/sale-server/") || r.startsWith("/users-center-server/") || r.startsWith("/indexes-server/")) return obs(c, r);
        if (r.startsWith("/message-user-server/") || r.startsWith("/dispose-server/")) return msg(c, r);
        if (r.startsWith("/UtilERP/device/GetCloudUpgradeHost")) {
            c.type = "text/xml;charset=utf-8";
            int port = http.getAddress().getPort();
            return "<CloundUpgradeServer Version=\"1.0\">\n<Protocol>http</Protocol>\n<HostIP>127.0.0.1</HostIP>\n"
                    + "<Path>/upgrade</Path>\n<Port>" + port + "</Port>\n<Username></Username>\n<Password></Password>\n"
                    + "</CloundUpgradeServer>\n";
        }
        if (r.startsWith("/UtilERP/device/tts-token")) {
            JsonObject o = new JsonObject(), meta = new JsonObject(), d = new JsonObject();
            meta.addProperty("success", "true");
            String token = newToken();
            ttsTokens.add(token);
            d.addProperty("token", token);
            o.add("meta", meta);
            o.add("data", d);
            return o;
        }
        if (r.endsWith("/tts") && c.method.equals("POST")) {
            if (!ttsTokens.contains(c.header("token"))) {
                c.status = 401;
                return err(401);
            }
            JsonObject config = c.body.has("config") ? c.body.getAsJsonObject("config") : new JsonObject();
            String format = config.has("audio_format") ? config.get("audio_format").getAsString() : "wav";
            int rate = config.has("sample_rate") ? config.get("sample_rate").getAsInt() : 8000;
            byte[] pcm = speech(c.get("text"), rate);
            JsonObject o = new JsonObject(), res = new JsonObject();
            res.addProperty("data", Base64.getEncoder().encodeToString("pcm".equals(format) ? pcm : wav(pcm, rate)));
            res.addProperty("format", format);
            res.addProperty("sample_rate", rate);
            o.add("result", res);
            o.addProperty("trace_id", newToken());
            return o;
        }
        if (r.contains(":2377")) {
            c.type = "text/html;charset=utf-8";
            return OBS_PAGE;
        }
        if (r.equals("/")) {
            c.type = "text/html;charset=utf-8";
            return NVR_PAGE;
        }
        if (r.startsWith("/iccid/")) {
            String iccid = dec(r.substring(7));
            long[] sim = sims.computeIfAbsent(iccid, k -> new long[]{System.currentTimeMillis(), 0});
            StringBuilder used = new StringBuilder();
            for (Device d : devices.values()) {
                if (d.attr5.has("iccid") && iccid.equals(d.attr5.get("iccid").getAsString())) used.append("<li>").append(d.did).append("</li>");
            }
            c.type = "text/html;charset=utf-8";
            return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>ICCID "
                    + iccid.replaceAll("[^\\w]", "") + "</h3><p>Since " + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(sim[0]))
                    + "</p><p>Used " + sim[1] + " MB of " + SIM_PLAN_MB + " MB</p><ul>" + used + "</ul></body></html>";
        }
        if (r.startsWith("/ERP/password/createTemporaryPassword")) {
            JsonObject o = new JsonObject();
            if (c.get("info").isEmpty() || c.get("secret").isEmpty()) {
                o.addProperty("code", 1);
                o.addProperty("msg", "");
            } else {
                String pwd = digits(8);
                tempPasswords.put(c.get("info") + "#" + c.get("secret"), pwd);
                o.addProperty("code", 0);
                o.addProperty("msg", pwd);
            }
            return o;
        }
        if (r.startsWith("/static/opt/main.json")) {
            JsonArray a = new JsonArray();
            for (JsonObject o : maintenance) a.add(o);
            return a;
        }
        if (r.startsWith("/_dev/codes")) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Code> e : codes.entrySet()) o.addProperty(e.getKey(), e.getValue().code);
            for (Map.Entry<String, String> e : imageCodes.entrySet()) o.addProperty("image#" + e.getKey(), e.getValue());
            return o;
        }
        if (r.startsWith("/_dev/event")) {
            JsonObject ev = c.body.deepCopy();
            String did = ev.has("did") ? ev.get("did").getAsString() : "";
            if (!ev.has("eventId")) ev.addProperty("eventId", String.valueOf(nextId++));
            if (!ev.has("eventTime")) ev.addProperty("eventTime", String.valueOf(System.currentTimeMillis()));
            if (!ev.has("readState")) ev.addProperty("readState", 0);
            events.computeIfAbsent(did, k -> new ArrayList<>()).add(ev);
            return ok(ev.get("eventId"));
        }
        if (r.startsWith("/_dev/sim")) {
            sims.computeIfAbsent(c.get("iccid"), k -> new long[]{System.currentTimeMillis(), 0})[1] = parseLong(c.get("usedMb"));
            return ok(null);
        }
        if (r.startsWith("/_dev/obs-plan")) {
            obsPlans.put(obsId(c.get("did")) + "#" + (c.get("channel").isEmpty() ? "1" : c.get("channel")), true);
            return ok(null);
        }
        if (r.startsWith("/_dev/app")) {
            latestApp = c.get("appVersion");
            latestAppNotes = c.get("notes");
            return ok(null);
        }
        if (r.contains("/alarm-pic/") && PushServer.picture(r.substring(r.lastIndexOf('/') + 1)) != null) {
            c.type = "image/jpeg";
            return PushServer.picture(r.substring(r.lastIndexOf('/') + 1));
        }
        if (r.endsWith(".html")) {
            c.type = "text/html;charset=utf-8";
            return "<html><body><p>" + r.substring(r.lastIndexOf('/') + 1) + "</p></body></html>";
        }
        c.status = 404;
        return err(404);
    }

    Object lite(Call c, String r) throws Exception {
        if (r.startsWith("/safe/")) {
            Object s = session(c);
            if (s instanceof Integer) return err((Integer) s);
            return safe(c, r.substring(5), (String) s);
        }
        if (r.startsWith("/cloud/")) return cloud(c, r.substring(6));
        String acct = c.get("account");
        switch (r.replaceAll("^/(set-country|get-third-party-user)/.*$", "/$1")) {
            case "/user-login": {
                User u = user(acct);
                if (u == null) return err(2101);
                if (!u.pwd.equals(c.get("pwd"))) return err(2011);
                return loginReply(u, c);
            }
            case "/user-login-phone": {
                User u = user(acct);
                if (u == null) return err(2102);
                int e = useCode(acct, c.get("phoneCode"), 2013, 2004, 2013, 3);
                return e != 0 ? err(e) : loginReply(u, c);
            }
            case "/get-third-party-user": {
                for (User u : users.values()) {
                    if (u.third != null && u.third.equals(c.get("attr2"))) {
                        JsonObject d = new JsonObject();
                        d.addProperty("account", u.account);
                        return ok(d);
                    }
                }
                return err(2102);
            }
            case "/user-login-third": {
                for (User u : users.values()) {
                    if (u.third != null && u.third.equals(c.get("attr2"))) return loginReply(u, c);
                }
                return err(2102);
            }
            case "/user-enroll-third": {
                if (c.get("attr2").isEmpty() || acct.isEmpty()) return err(2001);
                int e = isEmail(acct) ? useCode(acct, c.get("code"), 2025, 2023, 2024, 0)
                        : useCode(acct, c.get("code"), 2013, 2004, 2013, 6);
                if (e != 0) return err(e);
                User u = user(acct);
                if (u == null) u = newUser(acct, "", c.get("country"), c.get("areaCode"));
                u.third = c.get("attr2");
                return ok(null);
            }
            case "/refresh-token": {
                Session s = tokens.get(c.get("token"));
                if (s == null || !s.account.equals(acct)) return err(2310);
                tokens.remove(c.get("token"));
                return loginReply(user(acct), c);
            }
            case "/send-email": {
                String email = c.get("email");
                int type = Integer.parseInt(c.get("type").isEmpty() ? "-1" : c.get("type"));
                if (!isEmail(email)) return err(2007);
                if (type == 1 && user(email) != null) return err(2103);
                if ((type == 2 || type == 3 || type == 5) && user(email) == null) return err(2101);
                if (type < 0 || type > 5) return err(2001);
                int e = issueCode(email, type);
                return e != 0 ? err(e) : ok(null);
            }
            case "/user-enroll": {
                String phone = c.get("phone");
                if (phone.isEmpty() || c.get("password").isEmpty()) return err(2001);
                if (user(phone) != null) return err(2103);
                int e = useCode(phone, c.get("code"), 2013, 2004, 2013, 1);
                if (e != 0) return err(e);
                newUser(phone, c.get("password"), c.get("country"), c.get("areaCode"));
                return ok(null);
            }
            case "/user-enroll-email": {
                if (!isEmail(acct)) return err(2007);
                if (!c.get("pwd").equals(c.get("confirmPwd"))) return err(2009);
                if (user(acct) != null) return err(2103);
                int e = useCode(acct, c.get("emailCode"), 2025, 2023, 2024, 1);
                if (e != 0) return err(e);
                newUser(acct, c.get("pwd"), c.get("country"), "");
                return ok(null);
            }
            case "/user-forget-phone-password":
            case "/user-forget-email-password": {
                boolean mail = r.contains("email");
                String target = c.get(mail ? "email" : "phone");
                User u = user(target);
                if (u == null) return err(2102);
                if (!c.get("pwd").equals(c.get("confirmPwd")) || c.get("pwd").isEmpty()) return err(2009);
                int e = mail ? useCode(target, c.get("code"), 2025, 2023, 2024, 2)
                        : useCode(target, c.get("code"), 2013, 2004, 2013, 2);
                if (e != 0) return err(e);
                u.pwd = c.get("pwd");
                return ok(null);
            }
            case "/get-image-code": {
                String answer = digits(4);
                imageCodes.put(c.get("uuid"), answer);
                return ok("data:image/png;base64," + Base64.getEncoder().encodeToString(png(answer)));
            }
            case "/send-sms": {
                String expected = imageCodes.remove(c.get("uuid"));
                if (expected == null) return err(2021);
                if (!expected.equalsIgnoreCase(c.get("imgCode"))) return err(2022);
                if (user(c.get("phone")) == null) return err(2102);
                int e = issueCode(c.get("phone"), 2);
                return e != 0 ? err(e) : ok(null);
            }
            case "/countries": {
                JsonArray a = new JsonArray();
                for (JsonObject o : countries) a.add(o);
                return ok(a);
            }
            case "/set-country": {
                Object s = session(c);
                if (s instanceof String) user((String) s).country = c.get("countryCode");
                return ok(null);
            }
        }
        c.status = 404;
        return err(404);
    }

    /** The three-step SMS-code protocol. */
    Object cloud(Call c, String r) {
        String date = c.header("Date");
        if (date.length() < 9) return err(2001);
        String xDate = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
        c.headers.put("x-date", xDate);
        String tail = xDate.substring(xDate.length() - 9), dtail = date.substring(date.length() - 9);
        String phone = c.get("phone");
        switch (r) {
            case "/key-open": {
                String plain = des(false, sn().substring(15, 20) + appKey().substring(7, 17) + dtail, c.header("signature"));
                if (plain == null || !plain.contains(sn()) || !c.get("appid").equals(sn()) || !c.get("appkey").equals(appKey())) {
                    return err(2303);
                }
                String ctKey = UUID.randomUUID().toString().replace("-", "");
                ctKeys.put(ctKey, ctKey);
                c.type = "text/plain";
                return des(true, sn().substring(10, 15) + appKey().substring(2, 12) + tail, "{\"code\":200,\"data\":\"" + ctKey + "\"}");
            }
            case "/p6sdevid-open": {
                for (String ctKey : ctKeys.keySet()) {
                    String plain = des(false, (ctKey + phone + dtail).substring(0, 24), c.header("signature"));
                    if (plain == null || !plain.contains(phone)) continue;
                    String token2 = UUID.randomUUID().toString().replace("-", "");
                    devIds.put(token2, phone);
                    c.type = "text/plain";
                    return des(true, (ctKey.substring(4) + phone + tail).substring(0, 24), "{\"code\":200,\"data\":\"" + token2 + "\"}");
                }
                return err(2303);
            }
            case "/xphone-open": {
                String token2 = null;
                for (Map.Entry<String, String> e : devIds.entrySet()) {
                    if (!e.getValue().equals(phone)) continue;
                    String plain = des(false, (e.getKey() + phone + dtail).substring(0, 24), c.header("signature"));
                    if (plain != null && plain.contains(phone)) token2 = e.getKey();
                }
                if (token2 == null) return err(2303);
                devIds.remove(token2);
                int type = Integer.parseInt(c.get("sendType"));
                boolean known = user(phone) != null;
                if (type == 1 && known) return err(2103);
                if ((type == 2 || type == 3 || type == 5 || type == 7) && !known) return err(2102);
                int e = issueCode(phone, type);
                return e != 0 ? err(e) : ok(null);
            }
        }
        c.status = 404;
        return err(404);
    }

    Object safe(Call c, String r, String me) {
        String did = c.get("did");
        Device d = did.isEmpty() ? null : device(did);
        Matcher m = Pattern.compile("/device-share-modify/(\\d+)").matcher(r);
        if (m.matches()) {
            if (!me.equals(d == null ? null : d.host)) return err(2203);
            for (Entry e : visitors(did)) {
                if (String.valueOf(e.id).equals(m.group(1)) || e.account.equals(c.get("visitor"))) {
                    e.attr2 = c.get("attr2");
                    e.updateTime = now();
                    return ok(null);
                }
            }
            return err(2211);
        }
        switch (r.replaceAll("^/(get-device-list|get-share-info)/.*$", "/$1")) {
            case "/config": {
                JsonObject data = new JsonObject(), country = new JsonObject();
                String obs = base + "/obs", msg = base + "/msg";
                data.addProperty("messageUrl", msg);
                data.addProperty("saleUrl", obs);
                data.addProperty("storeUrl", obs);
                data.addProperty("shouldCheckCountry", "false");
                JsonArray list = new JsonArray();
                data.addProperty("hiaiNvrConfig", base);
                for (JsonObject co : countries) {
                    JsonObject e = new JsonObject();
                    e.add("id", co.get("id"));
                    e.add("countryCode", co.get("countryCode"));
                    e.add("countryName", co.get("countryName"));
                    for (String k : new String[]{"saleUrl", "saleUrlV2", "storeUrl", "storeMainUrl"}) e.addProperty(k, obs);
                    for (String k : new String[]{"messageUrl", "messageSaleUrl"}) e.addProperty(k, msg);
                    e.addProperty("hiaiNvrConfig", base);
                    e.addProperty("createTime", 0L);
                    e.addProperty("messageAi", 0);
                    list.add(e);
                }
                data.add("countryList", list);
                return ok(data);
            }
            case "/get-device-list": {
                List<Entry> mine = new ArrayList<>();
                for (Entry e : entries) if (e.account.equals(me)) mine.add(e);
                mine.sort((a, b) -> Long.compare(a.sort, b.sort));
                List<JsonObject> list = new ArrayList<>();
                for (Entry e : mine) list.add(deviceJson(e));
                return ok(entriesOf(list));
            }
            case "/add-device": {
                if (did.isEmpty()) return err(2001);
                if (d.host != null && !d.host.equals(me)) return err(2202);
                Entry e = addEntry(me, did, c.get("alias"), c.get("username"), c.get("pwd"), c.get("dtype"));
                return ok(e.id);
            }
            case "/get-host": {
                if (did.isEmpty()) return err(2001);
                if (d.host == null) return ok("");
                User host = user(d.host);
                JsonObject o = new JsonObject();
                o.addProperty("account", d.host);
                o.addProperty("attr1", host == null ? "" : host.areaCode);
                o.addProperty("attr2", "");
                o.addProperty("createTime", d.hostTime);
                o.addProperty("did", did);
                o.addProperty("id", host == null ? 0 : host.id);
                o.addProperty("secrect", "");
                o.addProperty("shareRemain", 16 - visitors(did).size());
                o.addProperty("sn", sn());
                o.addProperty("updateTime", d.hostTime);
                return ok(o);
            }
            case "/device-to-host": {
                if (did.isEmpty()) return err(2001);
                if (d.host != null && !d.host.equals(me)) return err(2202);
                makeHost(d, me);
                Entry e = entry(me, did);
                if (e == null) addEntry(me, did, did, "admin", "", "1");
                return ok(d.encrypt);
            }
            case "/device-bind": {
                if (did.isEmpty()) return err(2001);
                if (d.host != null && !d.host.equals(me)) return err(2202);
                makeHost(d, me);
                d.sCode = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                Entry e = entry(me, did);
                if (e == null) addEntry(me, did, c.get("alias"), c.get("username"), c.get("pwd"), c.get("dtype"));
                JsonObject o = new JsonObject();
                o.addProperty("sCode", d.sCode);
                o.addProperty("encrypt", d.encrypt);
                return ok(o);
            }
            case "/device-unbind": {
                if (d == null || d.sCode.isEmpty() || !d.sCode.equals(c.get("sCode"))) return err(2305);
                dropHost(d);
                return ok(null);
            }
            case "/get-device-host-status": {
                if (did.isEmpty()) return err(2001);
                JsonObject o = new JsonObject();
                o.addProperty("status", d.host == null ? "3" : d.host.equals(me) ? "4" : "2");
                return ok(o);
            }
            case "/device-delete": {
                Entry e = entryById(me, c.get("id"));
                if (e == null) return err(2211);
                entries.remove(e);
                Device dev = devices.get(e.did);
                if (dev != null && me.equals(dev.host)) {
                    entries.removeAll(visitors(e.did));
                    dropHost(dev);
                }
                return ok(null);
            }
            case "/modify-device": {
                Entry e = entry(me, did);
                if (e == null) return err(2211);
                e.alias = c.get("alias");
                e.username = c.get("username");
                e.pwd = c.get("pwd");
                e.updateTime = now();
                return ok(null);
            }
            case "/device-sort": {
                String[] ids = c.get("ids").split(","), sorts = c.get("sortIds").split(",");
                if (ids.length != sorts.length) return err(2001);
                for (int i = 0; i < ids.length; i++) {
                    Entry e = entryById(me, ids[i].trim());
                    if (e != null) e.sort = Long.parseLong(sorts[i].trim());
                }
                return ok(null);
            }
            case "/device-attribute-add":
            case "/device-attribute-modify": {
                String attr = c.get("attr");
                if (did.isEmpty() || attr.isEmpty()) return err(2001);
                if (entry(me, did) == null) return err(r.endsWith("modify") ? 2215 : 2211);
                if (r.endsWith("add") && d.attr5.has(attr)) return err(2214);
                d.attr5.addProperty(attr, c.get("value"));
                return ok(null);
            }
            case "/device-self-unbind": {
                if (d == null || d.host == null) return err(2211);
                User host = user(d.host);
                boolean mail = isEmail(host.account);
                int e = mail ? useCode(host.account, c.get("code"), 2025, 2023, 2024, 5)
                        : useCode(host.account, c.get("code"), 2013, 2004, 2013, 5);
                if (e != 0) return err(e);
                entries.removeAll(visitors(did));
                Entry old = entry(host.account, did);
                if (old != null) entries.remove(old);
                dropHost(d);
                return ok(null);
            }
            case "/device-share-enter":
            case "/device-to-transfer": {
                boolean transfer = r.contains("transfer");
                String visitor = c.get("visitor");
                if (visitor.equals(me)) return err(transfer ? 2204 : 2207);
                if (d == null || !me.equals(d.host)) return err(2203);
                if (user(visitor) == null) return err(2101);
                if (!transfer && visitors(did).size() >= 16) return err(2208);
                for (Invite i : invites) {
                    if (transfer && i.type == 2 && i.did.equals(did) && i.expires > System.currentTimeMillis()) return err(2205);
                }
                Invite i = new Invite();
                i.id = nextId++;
                i.type = transfer ? 2 : 1;
                i.from = me;
                i.to = visitor;
                i.did = did;
                Entry own = entry(me, did);
                i.alias = own == null ? did : own.alias;
                i.perms = transfer ? "" : c.get("share");
                i.deleteVisitor = Boolean.parseBoolean(c.get("deleteVisitor"));
                i.created = System.currentTimeMillis();
                i.expires = i.created + SHARE_LIFE;
                invites.add(i);
                return ok(null);
            }
            case "/get-share-info": {
                List<JsonObject> list = new ArrayList<>();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                for (Invite i : invites) {
                    if (!i.to.equals(me) || i.expires < System.currentTimeMillis()) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(i.id));
                    o.addProperty("sn", i.from);
                    o.addProperty("host", i.from);
                    o.addProperty("did", i.did);
                    o.addProperty("visitor", i.to);
                    o.addProperty("alias", i.alias);
                    o.addProperty("type", String.valueOf(i.type));
                    o.addProperty("create_time", f.format(new Date(i.created)));
                    o.addProperty("expire_time", f.format(new Date(i.expires)));
                    list.add(o);
                }
                return ok(entriesOf(list));
            }
            case "/device-confire-share": {
                for (String id : c.get("id").split(",")) {
                    Invite i = invite(me, id.trim(), 1);
                    if (i == null) return err(2211);
                    invites.remove(i);
                    if (i.expires < System.currentTimeMillis()) return err(2210);
                    Device dev = device(i.did);
                    if (!i.from.equals(dev.host)) return err(2203);
                    if (visitors(i.did).size() >= 16) return err(2208);
                    Entry hostEntry = entry(i.from, i.did);
                    Entry e = addEntry(me, i.did, i.alias, hostEntry == null ? "admin" : hostEntry.username,
                            hostEntry == null ? "" : hostEntry.pwd, hostEntry == null ? "1" : hostEntry.dtype);
                    e.attr2 = i.perms;
                }
                return ok(null);
            }
            case "/device-confire-transfer": {
                Invite found = null;
                for (Invite i : invites) if (i.type == 2 && i.to.equals(me) && i.did.equals(did)) found = i;
                if (found == null) return err(2211);
                invites.remove(found);
                if (found.expires < System.currentTimeMillis()) return err(2206);
                if (!found.from.equals(d.host)) return err(2203);
                Entry old = entry(found.from, did);
                if (old != null) entries.remove(old);
                if (found.deleteVisitor) entries.removeAll(visitors(did));
                Entry mine = entry(me, did);
                if (mine == null) {
                    mine = addEntry(me, did, old == null ? did : old.alias, old == null ? "admin" : old.username,
                            old == null ? "" : old.pwd, old == null ? "1" : old.dtype);
                }
                mine.attr2 = "";
                makeHost(d, me);
                return ok(null);
            }
            case "/device-info-cancel": {
                for (String id : c.get("id").split(",")) {
                    Invite i = invite(me, id.trim(), 0);
                    if (i != null) invites.remove(i);
                }
                return ok(null);
            }
            case "/get-share-list": {
                if (d == null || !me.equals(d.host)) return err(2203);
                List<JsonObject> list = new ArrayList<>();
                for (Entry e : visitors(did)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(e.id));
                    o.addProperty("sn", me);
                    o.addProperty("account", e.account);
                    o.addProperty("username", e.username);
                    o.addProperty("pwd", e.pwd);
                    o.addProperty("did", e.did);
                    o.addProperty("alias", e.alias);
                    o.addProperty("dtype", e.dtype);
                    o.addProperty("create_time", e.createTime);
                    o.addProperty("update_time", e.updateTime);
                    o.addProperty("attr2", e.attr2);
                    list.add(o);
                }
                return ok(entriesOf(list));
            }
            case "/device-share-delete": {
                if (d == null || !me.equals(d.host)) return err(2203);
                Entry e = entry(c.get("visitor"), did);
                if (e == null || e.account.equals(me)) return err(2211);
                entries.remove(e);
                return ok(null);
            }
            case "/device-host-unbind": {
                Entry e = entry(me, did);
                if (e == null) return err(2211);
                entries.remove(e);
                if (me.equals(d.host)) dropHost(d);
                return ok(null);
            }
            case "/device-share-link": {
                if (d == null || !me.equals(d.host)) return err(2203);
                Link l = new Link();
                l.code = digits(8);
                l.from = me;
                l.did = did;
                l.perms = c.get("share");
                links.add(l);
                return ok(base + "/share/QRCode?account=" + md5(me) + "&InviteCode=" + l.code + "&did=" + did
                        + "&appName=" + c.get("appName") + "&appKind=1&share=" + l.perms.replace(",", "%2C"));
            }
            case "/device-share-QRcode": {
                for (Link l : links) {
                    if (!l.code.equals(c.get("inviteCode")) || !l.did.equals(did) || !md5(l.from).equals(c.get("account"))) continue;
                    if (l.from.equals(me)) return err(2207);
                    Device dev = device(did);
                    if (!l.from.equals(dev.host)) return err(2203);
                    if (visitors(did).size() >= 16 && entry(me, did) == null) return err(2208);
                    Entry hostEntry = entry(l.from, did);
                    Entry e = addEntry(me, did, hostEntry == null ? did : hostEntry.alias, hostEntry == null ? "admin" : hostEntry.username,
                            hostEntry == null ? "" : hostEntry.pwd, hostEntry == null ? "1" : hostEntry.dtype);
                    e.attr2 = l.perms;
                    return ok(null);
                }
                return err(2001);
            }
            case "/delete-user": {
                User u = user(me);
                int e = isEmail(me) ? useCode(me, c.get("code"), 2025, 2023, 2024, 3)
                        : useCode(me, c.get("code"), 2013, 2004, 2013, 7);
                if (e != 0) return err(e);
                for (Device dev : devices.values()) {
                    if (me.equals(dev.host)) {
                        entries.removeAll(visitors(dev.did));
                        dropHost(dev);
                    }
                }
                entries.removeIf(x -> x.account.equals(me));
                invites.removeIf(x -> x.to.equals(me) || x.from.equals(me));
                tokens.values().removeIf(s -> s.account.equals(me));
                users.remove(u.account);
                return ok(null);
            }
            case "/user-modify-password": {
                User u = user(me);
                if (!u.pwd.equals(c.get("pwd"))) return err(2011);
                if (c.get("npwd").isEmpty() || !c.get("npwd").equals(c.get("confirepwd"))) return err(2009);
                u.pwd = c.get("npwd");
                return ok(null);
            }
            case "/logout":
                tokens.remove(c.header("token"));
                return ok(null);
            case "/cancel-subscription":
                return ok(null);
        }
        c.status = 404;
        return err(404);
    }

    Invite invite(String to, String id, int type) {
        for (Invite i : invites) {
            if (i.to.equals(to) && String.valueOf(i.id).equals(id) && (type == 0 || i.type == type)) return i;
        }
        return null;
    }

    /** The older /api/mgr calls. */
    Object mgr(Call c, String r) {
        String[] parts = r.split("/");
        String acct = c.get("account");
        if (r.startsWith("/app/getNew")) {
            if (latestApp.isEmpty() || compareVersions(latestApp, c.get("appVersion")) <= 0) return legacy("1", null);
            JsonObject d = new JsonObject();
            d.addProperty("appVersion", latestApp);
            for (String k : new String[]{"cn", "tw", "en"}) d.addProperty(k, latestAppNotes);
            d.addProperty("download1", base + "/download/app.apk");
            return legacy("0", d);
        }
        if (r.startsWith("/terminal/getUserLoginInfo/")) {
            int page = parts.length > 4 ? Integer.parseInt(parts[4]) : 1;
            int size = parts.length > 5 ? Integer.parseInt(parts[5]) : 20;
            JsonArray a = new JsonArray();
            List<JsonObject> mine = new ArrayList<>();
            for (int i = logins.size() - 1; i >= 0; i--) if (logins.get(i).get("account").getAsString().equals(acct)) mine.add(logins.get(i));
            for (int i = Math.max(0, (page - 1) * size); i < Math.min(mine.size(), page * size); i++) a.add(mine.get(i));
            return legacy("0", a);
        }
        if (r.startsWith("/userDevice/replaceAttr/") || r.startsWith("/userDevice/addAttr/")) {
            if (c.get("did").isEmpty() || c.get("attr").isEmpty()) return legacy("1", "1");
            device(c.get("did")).attr5.addProperty(c.get("attr"), c.get("value"));
            return legacy("0", null);
        }
        if (r.startsWith("/new/updateVisitorLogin/")) return legacy("0", null);
        if (r.startsWith("/new/queryHost")) {
            if (c.get("did").isEmpty()) return legacy("1", null);
            Device d = devices.get(c.get("did"));
            return legacy("0", d == null || d.host == null ? "" : d.host);
        }
        if (r.startsWith("/terminal/accountUnbind/")) {
            if (acct.isEmpty() || c.get("attr2").isEmpty()) return legacy("1", null);
            User u = user(acct);
            if (u == null) return legacy("3", null);
            if (!c.get("attr2").equals(u.third)) return legacy("2", null);
            u.third = null;
            return legacy("0", null);
        }
        if (r.startsWith("/userDevice/addDevice")) {
            if (user(acct) == null || c.get("did").isEmpty()) return legacy("1", "1");
            Device d = device(c.get("did"));
            // "2" (the device exists) is the one answer the app reads for a device in this or another account
            if (entry(acct, c.get("did")) != null || (d.host != null && !d.host.equals(acct))) return legacy("1", "2");
            Entry e = addEntry(acct, c.get("did"), c.get("alias"), c.get("username"), c.get("pwd"), "1");
            return legacy("0", e.id);
        }
        if (r.startsWith("/terminal/sendmsg/")) {
            String email = c.get("email");
            if (!isEmail(email)) return legacy("0", "2");
            if (user(email) == null) return legacy("0", "3");
            issueCode(email, 2);
            return legacy("0", "1");
        }
        if (r.startsWith("/terminal/fcode/")) {
            String phone = c.get("phone");
            if (!phone.matches("\\d{6,15}")) return legacy("0", "2");
            if (user(phone) != null) return legacy("0", "3");
            int e = useCode(phone, c.get("code"), 2013, 2004, 2013, 1);
            if (e == 2013) return legacy("0", "4");
            if (e != 0) return legacy("0", "5");
            issueCode(phone, 1);
            return legacy("0", UUID.randomUUID().toString());
        }
        if (r.startsWith("/userDevice/getApiUrl")) {
            String host = base.substring(base.indexOf("://") + 3);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"ipUrl", "domainUrl", "saleIpUrl", "storeIpUrl"}) d.addProperty(k, host + "/obs");
            d.addProperty("saleDomainUrl", "obs");
            d.addProperty("storeDomainUrl", "obs");
            return legacy("0", d);
        }
        c.status = 404;
        return err(404);
    }

    static final long SIM_PLAN_MB = 10240;

    /**
     * The NVR settings page handed out as hiaiNvrConfig: reads the device name through the app's relay and saves a new one,
     * and opens the app's custom alarm sound for a channel.
     */
    static final String NVR_PAGE = "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>NVR</title></head>"
            + "<body><button id=\"back\">&lt;</button><h3>NVR settings</h3><label>Device name <input id=\"name\"></label>"
            + " <button id=\"save\">Save</button><p id=\"msg\"></p>"
            + "<p><label>Channel <input id=\"ch\" type=\"number\" value=\"1\" min=\"1\"></label> <button id=\"voice\">Custom alarm sound</button></p><script>\n"
            + "var q = {}, h = location.hash, i = h.indexOf('?'), seq = 0, waiting = {};\n"
            + "(i < 0 ? '' : h.substring(i + 1)).split('&').forEach(function (kv) { var p = kv.split('='); q[p[0]] = decodeURIComponent(p[1] || ''); });\n"
            + "function call(m, done) { m.callbackId = 'c' + (++seq); waiting[m.callbackId] = done; AndroidNative.postMessage(JSON.stringify(m)); }\n"
            + "function answer(r) { if (typeof r === 'string') r = JSON.parse(r); var f = waiting[r.callbackId]; delete waiting[r.callbackId]; if (f) f(r); }\n"
            + "window.onNativeResponse = answer;\n"
            + "try { AndroidNative.onmessage = function (e) { answer(e.data); }; } catch (e) {}\n"
            + "function http(method, path, body, done) { call({type: 'sendHTTP', method: method, path: path, deviceDid: q.deviceDid, body: body}, done); }\n"
            + "function tag(xml, n) { var m = new RegExp('<' + n + '>([^<]*)</' + n + '>').exec(xml || ''); return m ? m[1] : ''; }\n"
            + "http('GET', '/System/DeviceInfo', '', function (r) { document.getElementById('name').value = r.success ? tag(r.data.result, 'DeviceName') : ''; });\n"
            + "document.getElementById('save').onclick = function () {\n"
            + "  var name = document.getElementById('name').value.replace(/[<>&]/g, '');\n"
            + "  http('PUT', '/System/DeviceInfo', '<DeviceInfo Version=\"1.0\"><DeviceName>' + name + '</DeviceName></DeviceInfo>', function (r) {\n"
            + "    document.getElementById('msg').textContent = r.success && tag(r.data.result, 'statusCode') === '0' ? 'Saved' : 'Failed'; });\n"
            + "};\n"
            + "document.getElementById('back').onclick = function () { call({type: 'backToAPP'}); };\n"
            + "document.getElementById('voice').onclick = function () {\n"
            + "  call({type: 'CustomVoice', data: {did: q.deviceDid, currentChannel: +document.getElementById('ch').value}}); };\n"
            + "</script></body></html>";

    /**
     * The sale server's cloud-storage page, for each of its routes (#/list, #/orderChange, ...): the device's plan state and
     * the plans, with the app's bridge for the token, Back (onClickLeft) and the cloud recordings.
     */
    static final String OBS_PAGE = "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Cloud storage</title></head>"
            + "<body><button id=\"back\">&lt;</button><h3>Cloud storage</h3><p id=\"state\"></p>"
            + "<button id=\"records\" style=\"display:none\">Cloud recordings</button><ul id=\"plans\"></ul><p id=\"msg\"></p><script>\n"
            + "var q = {}, h = location.hash, i = h.indexOf('?');\n"
            + "(i < 0 ? '' : h.substring(i + 1)).split('&').forEach(function (kv) { var p = kv.split('='); q[p[0]] = decodeURIComponent(p[1] || ''); });\n"
            + "var token = q.token || AndroidNative.apperrortoken();\n"
            + "function api(path, done) { var x = new XMLHttpRequest(); x.open('GET', path); x.setRequestHeader('token', token);\n"
            + "  x.onload = function () { done(JSON.parse(x.responseText)); }; x.send(); }\n"
            + "function onClickLeft() { AndroidNative.goback(token); }\n"
            + "function state() { api('/sale-server/api/v1/order/app/query-device-channel?deviceId=' + q.deviceId + '&channel=1', function (r) {\n"
            + "  document.getElementById('state').textContent = r.code === 1008 ? 'Plan: active' : 'Plan: none';\n"
            + "  document.getElementById('records').style.display = r.code === 1008 ? '' : 'none'; }); }\n"
            + "api('/sale-server/api/v1/combo/app/list', function (r) { r.data.entries.forEach(function (p) {\n"
            + "  var li = document.createElement('li'), b = document.createElement('button');\n"
            + "  li.textContent = p.name + ', ' + p.price + ' '; b.textContent = 'Buy';\n"
            + "  b.onclick = function () { api('/sale-server/api/v1/order/app/quick-open?comboId=' + p.comboId + '&did=' + q.did + '&deviceId=' + q.deviceId\n"
            + "    + '&channel=1', function (o) { document.getElementById('msg').textContent = o.code === 200 ? 'Opened' : 'Not paid'; state(); }); };\n"
            + "  li.appendChild(b); document.getElementById('plans').appendChild(li); }); });\n"
            + "document.getElementById('back').onclick = onClickLeft;\n"
            + "document.getElementById('records').onclick = function () { AndroidNative.jumpconfiguration(token); };\n"
            + "state();\n"
            + "</script></body></html>";

    /** A plain stand-in for speech: 16-bit mono PCM, a short tone for each character (pitch from the character), silence for spaces. */
    static byte[] speech(String text, int rate) {
        int per = rate * 12 / 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < text.length(); k++) {
            char ch = text.charAt(k);
            double f = Character.isWhitespace(ch) ? 0 : 220 + (ch % 32) * 20;
            for (int n = 0; n < per; n++) {
                double env = Math.sin(Math.PI * n / per);
                int v = (int) (12000 * env * Math.sin(2 * Math.PI * f * n / rate));
                out.write(v & 0xff);
                out.write((v >> 8) & 0xff);
            }
        }
        return out.toByteArray();
    }

    /** The PCM in a WAV file. */
    static byte[] wav(byte[] pcm, int rate) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + pcm.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return b.array();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntSafe(x[i]) : 0, q = i < y.length ? parseIntSafe(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The cloud plans the sale server offers: id, name, price. */
    static final String[][] PLANS = {{"1", "7-day recordings, 1 month", "4.99"}, {"2", "30-day recordings, 1 year", "39.99"}};

    String obsId(String did) {
        return obsIds.computeIfAbsent(did, k -> "OBS" + md5(k).substring(0, 12).toUpperCase(Locale.ROOT));
    }

    /** Cloud storage: users, camera cloud ids, plans. */
    Object obs(Call c, String r) {
        JsonObject o = new JsonObject();
        if (r.startsWith("/users-center-server/api/v1/userCenter/login") || r.startsWith("/users-center-server/api/v1/userCenter/third-login")) {
            User u = user(c.get("account"));
            if (u != null && !u.pwd.equals(c.get("pwd"))) u = null;
            if (r.contains("third-login")) for (User x : users.values()) if (c.get("thirdAccount").equals(x.third)) u = x;
            if (u == null) return err(2011);
            Session s = new Session();
            s.account = u.account;
            s.expires = System.currentTimeMillis() + TOKEN_LIFE;
            String token = newToken();
            tokens.put(token, s);
            JsonObject d = new JsonObject();
            d.addProperty("token", token);
            return ok(d);
        }
        if (r.startsWith("/users-center-server/api/v1/userCenter/logout")) return ok(null);
        if (r.startsWith("/users-center-server/api/v1/system/get-store-api-url")) {
            JsonObject d = new JsonObject();
            d.addProperty("messageUrl", base + "/msg");
            d.addProperty("messageSaleUrl", base + "/msg");
            return ok(d);
        }
        String did = c.get("did");
        if (r.startsWith("/sale-server/api/v1/storages/register")) {
            if (did.isEmpty()) {
                o.addProperty("code", 2001);
                return o;
            }
            String id = obsId(did);
            JsonObject d = new JsonObject();
            d.addProperty("deviceId", id);
            o.addProperty("code", 200);
            o.addProperty("msg", "");
            o.add("data", d);
            o.addProperty("deviceId", id);
            return o;
        }
        if (r.startsWith("/sale-server/api/v1/order/app/query-device-channel")) {
            String key = c.get("deviceId") + "#" + c.get("channel");
            o.addProperty("code", !obsIds.containsValue(c.get("deviceId")) ? 1003 : Boolean.TRUE.equals(obsPlans.get(key)) ? 1008 : 1009);
            return o;
        }
        if (r.startsWith("/sale-server/api/v1/user/app/add-user")) {
            String account = c.get("account");
            o.addProperty("code", obsUsers.contains(account) ? 1002 : 200);
            if (!obsUsers.contains(account)) obsUsers.add(account);
            return o;
        }
        if (r.startsWith("/sale-server/api/v1/order/app/quick-open")) {
            // Buying is billing, which is not to be had here: every opening of a plan stays unpaid (only POST /_dev/obs-plan sets one paid).
            o.addProperty("code", obsIds.containsValue(c.get("deviceId")) ? 1004 : 1003);
            o.addProperty("msg", "unpaid");
            return o;
        }
        if (r.startsWith("/sale-server/api/v1/combo/app/list")) {
            List<JsonObject> list = new ArrayList<>();
            for (String[] plan : PLANS) {
                JsonObject e = new JsonObject();
                e.addProperty("comboId", plan[0]);
                e.addProperty("name", plan[1]);
                e.addProperty("price", plan[2]);
                list.add(e);
            }
            return ok(entriesOf(list));
        }
        if (r.startsWith("/indexes-server/api/v1/record/device")) {
            // The camera whose recordings the cloud keeps for this cloud device id and channel, while a plan is paid.
            if (!Boolean.TRUE.equals(obsPlans.get(c.get("deviceId") + "#" + c.get("channel")))) return err(1009);
            for (Map.Entry<String, String> e : obsIds.entrySet()) {
                if (!e.getValue().equals(c.get("deviceId"))) continue;
                o.addProperty("did", e.getKey());
                return ok(o);
            }
        }
        if (r.startsWith("/sale-server/api/v1/order/device-order-status")) {
            List<JsonObject> list = new ArrayList<>();
            for (String one : c.get("dids").split(",")) {
                if (one.isEmpty()) continue;
                String id = obsIds.get(one);
                boolean open = false;
                for (Map.Entry<String, Boolean> e : obsPlans.entrySet()) open |= id != null && e.getKey().startsWith(id + "#") && e.getValue();
                JsonObject e = new JsonObject();
                e.addProperty("did", one);
                e.addProperty("status", open ? "OPEN" : "SHUT");
                list.add(e);
            }
            return ok(entriesOf(list));
        }
        c.status = 404;
        return err(404);
    }

    /** The alarm-message server: its own login (token in the response header) and the events per camera. */
    Object msg(Call c, String r) {
        if (r.startsWith("/message-user-server/api/v2/userCenter/login")) {
            User u = null;
            if (!c.get("thirdAccount").isEmpty()) {
                for (User x : users.values()) if (c.get("thirdAccount").equals(x.third) || c.get("thirdAccount").equals(x.account)) u = x;
            } else {
                u = user(c.get("account"));
                if (u != null && !u.pwd.equals(c.get("pwd"))) u = null;
            }
            if (u == null) return err(2011);
            String token = newToken();
            msgTokens.put(token, u.account);
            String sealed = des(true, u.account + MSG_KEY, token);
            if (sealed != null) c.headers.put("token", sealed);
            JsonObject d = new JsonObject();
            d.addProperty("loginStatus", true);
            return ok(d);
        }
        String account = msgTokens.get(c.header("token"));
        if (account == null) {
            c.status = 401;
            return err(401);
        }
        String did = c.get("did");
        Entry e = entry(account, did);
        if (e == null) return err(2313);
        List<JsonObject> list = events.computeIfAbsent(did, k -> new ArrayList<>());
        String name = r.substring(r.lastIndexOf('/') + 1);
        switch (name) {
            case "get-event": {
                List<JsonObject> out = new ArrayList<>();
                long cursor = c.get("buoyId").isEmpty() || c.get("action").equals("refresh") ? Long.MAX_VALUE : Long.parseLong(c.get("buoyId"));
                if (cursor < 0) cursor = Long.MAX_VALUE;
                String day = c.get("dateTime");
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                if (!c.get("timeZone").isEmpty()) f.setTimeZone(TimeZone.getTimeZone(c.get("timeZone")));
                for (int i = list.size() - 1; i >= 0 && out.size() < 20; i--) {
                    JsonObject ev = list.get(i);
                    long id = parseLong(ev.get("eventId").getAsString());
                    if (id >= cursor) continue;
                    if (!day.isEmpty() && !day.equals(f.format(new Date(parseLong(ev.get("eventTime").getAsString()))))) continue;
                    if (!match(c.get("type"), ev, "type") || !match(c.get("channel"), ev, "channel")
                            || !match(c.get("userName"), ev, "userName") || !match(c.get("target"), ev, "target")) continue;
                    out.add(ev);
                }
                return ok(entriesOf(out));
            }
            case "get-type-list":
            case "get-user-list":
            case "get-target-list":
            case "get-plate-list": {
                String field = name.equals("get-type-list") ? "type" : name.equals("get-user-list") ? "userName"
                        : name.equals("get-target-list") ? "target" : "licencePlate";
                JsonArray a = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonObject ev : list) {
                    if (!ev.has(field) || ev.get(field).getAsString().isEmpty() || seen.contains(ev.get(field).getAsString())) continue;
                    seen.add(ev.get(field).getAsString());
                    a.add(ev.get(field).getAsString());
                }
                JsonObject d = new JsonObject();
                d.add("entries", a);
                return ok(d);
            }
            case "del-event":
            case "read-event": {
                boolean found = false;
                for (JsonObject ev : new ArrayList<>(list)) {
                    if (!ev.get("eventId").getAsString().equals(c.get("eventId"))) continue;
                    found = true;
                    if (name.equals("del-event")) list.remove(ev);
                    else ev.addProperty("readState", 1);
                }
                return found ? ok(null) : err(2211);
            }
            case "date-event": {
                String month = c.get("month");
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                if (!c.get("timeZone").isEmpty()) f.setTimeZone(TimeZone.getTimeZone(c.get("timeZone")));
                JsonArray a = new JsonArray();
                List<String> days = new ArrayList<>();
                for (JsonObject ev : list) days.add(f.format(new Date(parseLong(ev.get("eventTime").getAsString()))));
                try {
                    SimpleDateFormat mf = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(mf.parse(month));
                    int n = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                    for (int i = 1; i <= n; i++) {
                        String day = String.format(Locale.ENGLISH, "%s-%02d", month, i);
                        JsonObject o = new JsonObject();
                        o.addProperty("date", day);
                        o.addProperty("haveEvent", days.contains(day) ? 1 : 0);
                        a.add(o);
                    }
                } catch (Exception ex) {
                    return err(2001);
                }
                JsonObject d = new JsonObject();
                d.add("list", a);
                return ok(d);
            }
        }
        c.status = 404;
        return err(404);
    }

    static boolean match(String want, JsonObject ev, String field) {
        return want.isEmpty() || "all".equals(want) || (ev.has(field) && want.equals(ev.get(field).getAsString()));
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The picture of the image code: its digits drawn with a 3x5 block font. */
    static byte[] png(String text) throws IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 6;
        BufferedImage img = new BufferedImage((text.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xffffff);
        for (int i = 0; i < text.length(); i++) {
            String glyph = font[text.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (glyph.charAt(k) != '1') continue;
                int gx = (1 + i * 4 + k % 3) * scale, gy = (1 + k / 3) * scale;
                for (int x = 0; x < scale; x++) for (int y = 0; y < scale; y++) img.setRGB(gx + x, gy + y, 0x203080);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
