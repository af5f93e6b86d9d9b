package com.velleno.pushcore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velleno.pushcore.aipn.PushMsgModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the push server (JSON over HTTP at the DPS server's address) and their results as
 * Handler messages with the PushConstants codes. A reply {"code":0,...} is success; any other code
 * is the server's error (-118 token disabled, -120 token invalid, -108 subscribe key mismatch).
 */
public class PushClient {

    /**
     * The DPS server. The app's setting -Dhiai.server (see ServerUtils) points it at this machine, on
     * the port -Dhiai.dps.port when that is given.
     */
    static String host() {
        if (System.getProperty("hiai.server") == null) return "203.0.113.10:32750";
        return "127.0.0.1:" + System.getProperty("hiai.dps.port", "32750");
    }

    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + host() + path).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
            }
            return new JSONObject(reply.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    /** Subscribes or unsubscribes one device (channel mask "" = the whole device); NET_SUCCESS or NET_ERROR. */
    public static void subscribe(Handler handler, String agent, String app, String token, String did, String nick,
                                 String subKey, boolean isSub, String channel, int level, String lang, boolean host) {
        String action = isSub ? PushConstants.PUSH_ACT_SUB : PushConstants.PUSH_ACT_UNSUB;
        String error;
        try {
            JSONObject body = new JSONObject().put("action", action).put("agent", agent).put("app", app)
                    .put("token", token).put("did", did).put("nick", nick).put("subKey", subKey)
                    .put("channel", channel).put("level", level).put("lang", lang).put("host", host);
            int code = post("/push/sub", body).optInt("code", -1);
            error = code == 0 ? null : String.valueOf(code);
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        String log = action + "&" + agent + "&" + did + "&" + channel + (error == null ? "" : "&" + error);
        send(handler, error == null ? PushConstants.NET_SUCCESS : PushConstants.NET_ERROR,
                new PushMsgModel(action, agent, did, token, subKey, channel, error, log));
    }

    /** Drops every subscription of the token; NET_SUCCESS_UNSUB_ALL or NET_ERROR. */
    public static void unSubAll(Handler handler, String agent, String app, String token) {
        String error;
        try {
            int code = post("/push/unsuball", new JSONObject().put("agent", agent).put("app", app).put("token", token)).optInt("code", -1);
            error = code == 0 ? null : String.valueOf(code);
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        send(handler, error == null ? PushConstants.NET_SUCCESS_UNSUB_ALL : PushConstants.NET_ERROR,
                new PushMsgModel(PushConstants.PUSH_ACT_UNSUB, agent, "", token, "", "", error, null));
    }

    /** The devices the token is subscribed to, as SUB_LIST "did1,did2" with CHK_SUCCESS (CHK_NO_SUBER when none). */
    public static void check(Handler handler, String agent, String app, String token, String did) {
        Bundle data = new Bundle();
        int what;
        try {
            JSONObject ret = post("/push/check", new JSONObject().put("agent", agent).put("app", app).put("token", token).put("did", did));
            int code = ret.optInt("code", -1);
            JSONArray list = ret.optJSONArray("list");
            StringBuilder dids = new StringBuilder();
            for (int i = 0; list != null && i < list.length(); i++) dids.append(list.getString(i)).append(",");
            data.putString(PushConstants.SUB_LIST, dids.toString());
            if (code == 0) {
                what = dids.length() > 0 ? PushConstants.CHK_SUCCESS : PushConstants.CHK_NO_SUBER;
            } else if (code == PushConstants.AIPN_TOKEN_DISABLE) {
                what = PushConstants.CHK_TOKEN_DISABLE;
            } else if (code == PushConstants.AIPN_TOKEN_INVALID) {
                what = PushConstants.CHK_TOKEN_INVALID;
            } else {
                what = PushConstants.CHK_ERROR;
                data.putString(PushConstants.WIPN_CHK_ERROR_INFO, String.valueOf(code));
            }
        } catch (Exception e) {
            what = PushConstants.CHK_ERROR;
            data.putString(PushConstants.WIPN_CHK_ERROR_INFO, String.valueOf(e.getMessage()));
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /** The push server's code for a request, -1 when it cannot be reached. */
    public static int code(String path, JSONObject body) {
        try {
            return post(path, body).optInt("code", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }
}
