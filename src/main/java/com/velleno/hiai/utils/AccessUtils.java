package com.velleno.hiai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.model.DeviceInfo;

import java.util.Arrays;

/**
 * Rights of the signed-in user on a device, as the live screen checks them: attr3 is the user's
 * role (empty, "null" or negative on a shared device: no rights; positive: only the codes listed
 * in attr2; 0: all) and attr2 lists the granted codes, comma separated (2 playback, 3 PTZ,
 * 4 talk, 5 sound). On the device's own Wi-Fi (name containing "ZWAP") every right is granted.
 */
public class AccessUtils {

    private static final String CODE_PLAYBACK = "2";
    private static final String CODE_PTZ = "3";
    private static final String CODE_SPEAK = "4";
    private static final String CODE_AUDIO = "5";

    public static boolean hasPlaybackAccess(Context context, DeviceInfo deviceInfo) {
        return hasAccess(context, deviceInfo, CODE_PLAYBACK);
    }

    public static boolean hasPtzAccess(Context context, DeviceInfo deviceInfo) {
        return hasAccess(context, deviceInfo, CODE_PTZ);
    }

    public static boolean hasSpeakAccess(Context context, DeviceInfo deviceInfo) {
        return hasAccess(context, deviceInfo, CODE_SPEAK);
    }

    public static boolean hasAudioAccess(Context context, DeviceInfo deviceInfo) {
        return hasAccess(context, deviceInfo, CODE_AUDIO);
    }

    private static boolean hasAccess(Context context, DeviceInfo deviceInfo, String code) {
        if (deviceInfo == null) return false;
        String wifiName = NetworkUtils.getWifiName(context);
        if (wifiName != null && wifiName.contains("ZWAP")) return true;
        String role = deviceInfo.getAttr3();
        boolean noRole = TextUtils.isEmpty(role) || "null".equals(role);
        if (deviceInfo.isDeviceShared && (noRole || Integer.parseInt(role) < 0)) {
            return false;
        }
        if (!noRole && Integer.parseInt(role) > 0) {
            String codes = deviceInfo.getAttr2();
            return !TextUtils.isEmpty(codes) && Arrays.asList(codes.split(",")).contains(code);
        }
        return true;
    }
}
