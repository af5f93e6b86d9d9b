// Stands in for the camera vendor SDK's SettingListenerByProcotol: holds the app context for protocol answers.
package com.welteren.gcd10000.core;

import android.app.Application;
import android.content.Context;

public class SettingListenerByProcotol {
    private static SettingListenerByProcotol instance;
    public final Context context;

    private SettingListenerByProcotol(Context context) {
        this.context = context;
    }

    public static synchronized SettingListenerByProcotol getInstance(Application app) {
        if (instance == null || instance.context != app) {
            instance = new SettingListenerByProcotol(app);
        }
        return instance;
    }
}
