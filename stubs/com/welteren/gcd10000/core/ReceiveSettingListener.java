// Stands in for the camera vendor SDK's ReceiveSettingListener: holds the app context the SDK answers through.
package com.welteren.gcd10000.core;

import android.app.Application;
import android.content.Context;

public class ReceiveSettingListener {
    private static ReceiveSettingListener instance;
    public final Context context;

    private ReceiveSettingListener(Context context) {
        this.context = context;
    }

    public static synchronized ReceiveSettingListener getInstance(Application app) {
        if (instance == null || instance.context != app) {
            instance = new ReceiveSettingListener(app);
        }
        return instance;
    }
}
