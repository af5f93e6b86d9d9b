// Stands in for the camera vendor SDK's LogUtils.
package com.welteren.gcd10000.core.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
