/*
 * Classifies the current connection as none, Wi-Fi or mobile from ConnectivityManager's two
 * per-type NetworkInfo records.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检测类
 */

public class NetConnUtil {
    /**
     * 无网络连接
     */
    public final static int	NO_CONN		= 0;
    /**
     * 有WIFI连接
     */
    public final static int WIFI_CONN 	= 1;
    /**
     * 有手机网络连接
     */
    public final static int MOB_CONN	= 2;

    /**
     * 网络检测
     */
    public static int checkConn(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo 	= manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // When both records exist Wi-Fi wins, so a device on both returns WIFI_CONN. A record that
        // exists but is not connected falls through to NO_CONN.
        if (mobNetInfo != null && wifiNetInfo == null) {
            if (mobNetInfo.isConnected())
                return MOB_CONN;
        } else
        if (mobNetInfo == null && wifiNetInfo != null) {
            if (wifiNetInfo.isConnected())
                return WIFI_CONN;
        } else
        if (mobNetInfo != null && wifiNetInfo != null) {
            if (wifiNetInfo.isConnected())
                return WIFI_CONN;
            if (mobNetInfo.isConnected())
                return MOB_CONN;
        }
        return NO_CONN;
    }

    /**
     * True only when checkConn picks mobile, so a device on both Wi-Fi and mobile data returns
     * false.
     */
    public static boolean isMobile(Context context){
        return checkConn(context) == MOB_CONN;
    }
}
