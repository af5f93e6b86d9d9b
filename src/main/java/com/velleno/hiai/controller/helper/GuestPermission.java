/*
 * Reads a guest's shared permissions from a comma-separated string of codes. Each has- method
 * splits the string with getPermissionList and checks for one code from "1" to "6".
 */
package com.velleno.hiai.controller.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断分享权限
 *
 */
public class GuestPermission {
    public static List<String> getPermissionList(String permission) {
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty list, so every has- check answers false.
        if(!TextUtils.isEmpty(permission)){
            // Items are kept as they are with no trimming, so "1, 2" yields "1" and " 2", and only
            // live permission matches.
            String [] permissionArray = permission.split(",");
            for (String s : permissionArray) {
                list.add(s);
            }
        }
        return list;
    }
    /**
     * 判断是否含有实时监控权限
     */

    public static boolean hasLivePermission(String attr2) {
        // contains compares whole items, so "11" does not count as "1".
        return getPermissionList(attr2).contains("1");
    }

    /**
     * 判断是否含有回放权限
     */

    public static boolean hasPlaybackPermission(String attr2) {
        return getPermissionList(attr2).contains("2");
    }

    public static boolean hasPtzPermission(String attr2) {
        return getPermissionList(attr2).contains("3");
    }

    public static boolean hasSpeakPermission(String attr2) {
        return getPermissionList(attr2).contains("4");
    }

    public static boolean hasAudioPermission(String attr2) {
        return getPermissionList(attr2).contains("5");
    }

    public static boolean hasPushPermission(String attr2) {
        return getPermissionList(attr2).contains("6");
    }
}
