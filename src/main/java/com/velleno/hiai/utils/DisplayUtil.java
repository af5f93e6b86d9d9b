package com.velleno.hiai.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * Keeps the app's layout at the device's default size: the user's font scale is reset to 1
     * so that text does not outgrow the fixed-size views.
     */
    public static void setDefaultDisplay(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1f) {
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = 1f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
    }
}
