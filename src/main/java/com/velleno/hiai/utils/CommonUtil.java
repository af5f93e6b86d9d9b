package com.velleno.hiai.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velleno.hiai.R;

public class CommonUtil {

    /**
     * The app's versionName, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version as the about screen shows it, e.g. "Version v4.0.0".
     */
    public static String getPublishVersion(Context context) {
        return context.getString(R.string.version_title) + "v" + getVersionName(context);
    }
}
