package com.velleno.pushcore;

import android.os.Handler;

import org.json.JSONObject;

/**
 * Push subscriptions of P2P devices (WiPN) and the DPS token, through the push server. The agent,
 * token and app name are set by the caller before each request.
 */
public class WiPNSDK {
    private static WiPNSDK instance;
    public static String sub_token = "";
    public static String gAPP_Name = "";
    public String AG_Name = PushConstants.AG_DPS;

    public static synchronized WiPNSDK getInstance() {
        if (instance == null) {
            instance = new WiPNSDK();
        }
        return instance;
    }

    /** A new DPS token for this app, "" when the push server cannot give one. */
    public static String getDPSToken() {
        try {
            JSONObject ret = PushClient.post("/dps/token", new JSONObject().put("app", gAPP_Name));
            return ret.optInt("code", -1) == 0 ? ret.optString("token") : "";
        } catch (Exception e) {
            return "";
        }
    }

    public void subOrUnSub(Handler handler, String did, boolean isSub) {
        PushClient.subscribe(handler, AG_Name, gAPP_Name, sub_token, did, "", "", isSub, "", 0, "", false);
    }

    public void checkSubscribe(Handler handler, String AG, String appName, String token) {
        PushClient.check(handler, AG, appName, token, "");
    }
}
