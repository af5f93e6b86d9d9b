package com.velleno.pushcore.aipn;

import android.os.Handler;

import com.velleno.pushcore.PushClient;
import com.velleno.pushcore.PushConstants;

import org.json.JSONObject;

/**
 * Push subscriptions of IOT devices (AiPN): like WiPN, plus the device's subscribe key, channel
 * masks of multi-channel devices, enabling a token again and dropping all of a token's
 * subscriptions. The agent, token, language and app name are set by the caller before each request.
 */
public class AiPNSDK {
    private static AiPNSDK instance;
    public static String sub_token = "";
    public static String AG_Name = PushConstants.AG_DPS;
    public static String LANG = "";
    public static String g_APPName = "";

    public static synchronized AiPNSDK getInstance() {
        if (instance == null) {
            instance = new AiPNSDK();
        }
        return instance;
    }

    public void subOrUnSub(Handler handler, String did, String nick, String subKey, boolean isSub, boolean isHost, int level) {
        PushClient.subscribe(handler, AG_Name, g_APPName, sub_token, did, nick, subKey, isSub, "", level, LANG, isHost);
    }

    public void subOrUnSub(Handler handler, String did, String subKey, boolean isSub) {
        PushClient.subscribe(handler, AG_Name, g_APPName, sub_token, did, "", subKey, isSub, "", 0, LANG, false);
    }

    /** channel is the mask of the channels to add or remove ('1' at index i for channel i). */
    public void subOrUnSubNvr(Handler handler, String did, String nick, String subKey, boolean isSub, boolean isHost, String channel) {
        PushClient.subscribe(handler, AG_Name, g_APPName, sub_token, did, nick, subKey, isSub, channel, 0, LANG, isHost);
    }

    public void unSubAll(Handler handler, String AGName, String appName, String token) {
        PushClient.unSubAll(handler, AGName, appName, token);
    }

    public void checkSubscribe(Handler handler, String AG, String appName, String token, String did) {
        PushClient.check(handler, AG, appName, token, did);
    }

    public boolean enablePush(String AG, String appName, String token, String did, boolean enable) {
        try {
            return PushClient.code("/push/enable", new JSONObject().put("agent", AG).put("app", appName)
                    .put("token", token).put("did", did).put("enable", enable)) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Registers the device's subscribe key with the push server; 1 when it took it. */
    public int setSubscribeKey(String did, String uuid, String subKey) {
        try {
            int code = PushClient.code("/push/subkey", new JSONObject().put("did", did).put("uuid", uuid).put("subKey", subKey));
            return code == 0 ? 1 : code;
        } catch (Exception e) {
            return -1;
        }
    }
}
