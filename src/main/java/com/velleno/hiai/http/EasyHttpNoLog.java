/*
 * Second singleton that makes the same EasyHttp calls through a client built without the logging
 * interceptor.
 */
package com.velleno.hiai.http;

import android.os.Handler;
import android.os.Looper;

public class EasyHttpNoLog extends EasyHttp {
    protected static volatile EasyHttpNoLog instance;

    /**
     * The implicit super() runs EasyHttp's constructor first, so these assignments replace the
     * client and handler it made.
     */
    private EasyHttpNoLog() {
        mClient = new EasyHttpClient().buildWithNoLog();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static EasyHttpNoLog getInstance() {
        if (instance == null) {
            synchronized (EasyHttpNoLog.class) {
                if (instance == null) {
                    instance = new EasyHttpNoLog();
                }
            }
        }
        return instance;
    }

}
