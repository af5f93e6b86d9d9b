package com.velleno.hiai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.http.HttpError;
import com.velleno.p6slite.lib.cmd.Utils;

import java.io.InputStream;

/**
 * Reads the camera's HTTP replies (the "http" extra of the SDK broadcasts); the same rules as
 * p6slite.lib.cmd.Utils, which it hands on to.
 */
public class HttpUtils {
    public static boolean checkInvalid(String http) {
        return Utils.checkInvalid(http);
    }

    public static String getResponseXML(String http) {
        return Utils.getResponseXML(http);
    }

    /** The root element name of the XML, or null. */
    public static String getHttpXmlInfo(String xml) {
        return Utils.getXmlRoot(xml);
    }

    public static int getResponseCode(String http) {
        return Utils.getResponseCode(http);
    }

    public static InputStream str2Is(String str) {
        return Utils.str2Is(str);
    }

    public static String defaultValue(String value) {
        return value == null ? "" : value;
    }

    public static int defaultValue(int value) {
        return value;
    }

    /**
     * Shows the server's text for a numeric error code it knows; other codes show nothing.
     */
    public static void handleCode(Context context, String code) {
        if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)) return;
        String msg = HttpError.getErrorMsg(context, Integer.parseInt(code));
        if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(context, msg);
    }
}
