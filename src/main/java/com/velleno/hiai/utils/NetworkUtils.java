/*
 * Answers connectivity questions for the app. It reports whether a network is active, connected,
 * mobile or validated, gives the current Wi-Fi SSID in two forms, checks whether that SSID has the
 * AP_NAME prefix, and finds the device's first non-loopback IPv4 address. Each method is a
 * stateless static query of ConnectivityManager, WifiManager or NetworkInterface at the moment of
 * the call.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // True when an active network reports itself available; it does not test real internet
        // access, which isNetValid does.
        return info != null && info.isAvailable();
    }

    /**
     * 只会返回 名称
     * 返回当前wifi名称(去掉引号)，可能为空
     */
    public static String getWifiName(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null) {
            return null;
        }
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        String wifiId = null;
        if (wifiinfo != null) {
            wifiId = wifiinfo.getSSID();
        }
        // Android reports this placeholder when the SSID cannot be read, and it is mapped to "".
        if ("<unknown ssid>".equals(wifiId)) {
            return "";
        }
        // SSIDs come wrapped in double quotes, so the first and last characters are dropped:
        // "\"Home\"" becomes Home. Strings of 2 characters or fewer are returned unchanged, and a
        // null SSID returns null.
        if (wifiId != null && wifiId.length() > 2) {
            return wifiId.substring(1, wifiId.length() - 1);
        }
        return wifiId;
    }

    /**
     * Reads the SSID through the application context; Wi-Fi switched off or an unreadable SSID
     * gives "". Unlike getWifiName, it removes every double quote, not just the outer pair.
     */
    public static String getSSIDByNetWorkId(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager.isWifiEnabled();
        if (!wifiEnabled){
            return "";
        }
        WifiInfo currentWifi = wifiManager.getConnectionInfo();
        String wifiName = currentWifi.getSSID();
        if ("<unknown ssid>".equals(wifiName)) {
            return "";
        }
        if (wifiName.contains("\"")){
            wifiName = wifiName.replace("\"","");
        }
        return wifiName;
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetConn(Context mContext) {
        // Same decision tree as NetConnUtil.checkConn, reduced to a boolean: true if either the
        // Wi-Fi or the mobile record is connected.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo 	= manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobNetInfo != null && wifiNetInfo == null) {
            if (mobNetInfo.isConnected())
                return true;
        } else
        if (mobNetInfo == null && wifiNetInfo != null) {
            if (wifiNetInfo.isConnected())
                return true;
        } else
        if (mobNetInfo != null && wifiNetInfo != null) {
            if (wifiNetInfo.isConnected())
                return true;
            if (mobNetInfo.isConnected())
                return true;
        }
        return false;
    }

    public static final String AP_NAME = "ZWAP_";
    /**
     * 判断当前WiFi名称是否以"ZWAP_"开头
     *
     * @return true 是   false 不是
     */
    public static final boolean isAPWifiName(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null) {
            return false;
        }
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        String wifiId = null;
        if (wifiinfo != null) {
            wifiId = wifiinfo.getSSID();
        }
        // Quotes are stripped the same way as in getWifiName before the prefix test, so
        // "\"ZWAP_1\"" matches.
        if (wifiId != null && wifiId.length() > 2) {
            wifiId = wifiId.substring(1, wifiId.length() - 1);
        }
        if (wifiId.startsWith(AP_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是移动网络
     */
    public static boolean checkMobileConn(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Looks only at the mobile record, so it returns true even while Wi-Fi is also connected.
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前的IP地址
     */
    public static String getLocalIPAddress() {
        // Returns the first non-loopback IPv4 address in interface enumeration order, or "" if
        // there is none or enumeration throws; IPv6 addresses are skipped.
        try {
            String ipaddress = "";
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                // 得到每一个网络接口绑定的地址
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();

                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {
                        ipaddress = ip.getHostAddress().toString();
                        // Only the inner loop is left; the outer check then returns this address,
                        // so later interfaces are not examined.
                        break;
                    }
                }
                if (!TextUtils.isEmpty(ipaddress))
                    return ipaddress;
            }
            return ipaddress;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 判断当前网络是否真的可用
     */
    public static boolean isNetValid(Context context) {
        // Relies on NET_CAPABILITY_VALIDATED, which the system sets after its own connectivity
        // check succeeds; with no active network the capabilities are null and the result is
        // false.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final Network network = mConnectivityManager.getActiveNetwork();
        NetworkCapabilities nc = mConnectivityManager.getNetworkCapabilities(network);
        if (nc != null) {
            return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }
}
