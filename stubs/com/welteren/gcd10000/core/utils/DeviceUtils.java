// Stands in for the camera vendor SDK's DeviceUtils (phone id for cloud requests).
package com.welteren.gcd10000.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {
    /** A random id made once per installation and kept in the app's preferences. */
    public static String getPhoneId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sdk_phone_id", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
