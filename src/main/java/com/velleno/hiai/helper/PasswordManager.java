package com.velleno.hiai.helper;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 管理Wifi的保存
 */
public class PasswordManager {

    /**
     * At most 10 SSIDs are kept. Past that, the oldest stored one is evicted.
     */
    public static final int WIFI_PASSWORD_MAX_COUNT = 10;

    public static final String separator = "\n";//分隔

    /**
     * A known SSID only gets its password overwritten and keeps its place in the list. Eviction
     * follows first save, not last use.
     */
    public static void savePassword(Context context, String ssid, String pwd) {
        List<String> ssidList = getSsidList(context);
        //检查是否有相同的
        for (String ssidStr : ssidList) {
            if (TextUtils.equals(ssidStr, ssid)) {
                SharedPreferenceUtil.putString(context, ssid, pwd);
                return;
            }
        }
        // Evicts both the password entry of the first SSID and its list entry.
        if (ssidList.size() >= WIFI_PASSWORD_MAX_COUNT) {
            //移除第一个
            SharedPreferenceUtil.remove(context, ssidList.get(0));
            ssidList.remove(0);
        }
        ssidList.add(ssid);
        saveSsidList(context, ssidList);
        SharedPreferenceUtil.putString(context, ssid, pwd);
    }

    private static List<String> getSsidList(Context context) {
        String ssidStr = SharedPreferenceUtil.getString(context, "wifi_password_ssid");
        if (ssidStr == null) {
            return new ArrayList<>();
        }
        // A list saved before names were stored one per line was joined by spaces and is split so.
        String[] ssids = ssidStr.split(ssidStr.contains(separator) ? separator : " ");
        if (ssids != null && ssids.length > 0) {
            return new ArrayList<>(Arrays.asList(ssids));
        } else {
            return new ArrayList<>();
        }
    }

    private static void saveSsidList(Context context, List<String> ssidList) {
        // An empty list is never written, so the stored list string is never empty.
        if (ssidList == null || ssidList.size() == 0) {
            return;
        }
        StringBuilder res = new StringBuilder();
        for (String ssid : ssidList) {
            res.append(ssid).append(separator);
        }
        // Each name ends with the separator, e.g. [a, b c] is stored as "a\nb c\n", so a name keeps
        // its spaces.
        SharedPreferenceUtil.putString(context, "wifi_password_ssid", res.toString());
    }

    /**
     * Passwords are stored under the SSID itself as the key. Returns whatever SharedPreferenceUtil
     * gives for a missing key.
     */
    public static String getPassword(Context context, String ssid) {
        return SharedPreferenceUtil.getString(context, ssid);
    }
}
