// Stand-in for the Alipay scan SDK's Logger (com.alipay.mobile.bqcscanservice): debug logging to logcat.
package com.alipay.mobile.bqcscanservice;

import android.util.Log;

public class Logger {

    public static boolean debug = false;

    /** Logs the parts joined together, e.g. d(TAG, "delay=", 5). */
    public static void d(String tag, Object... parts) {
        if (!debug) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
