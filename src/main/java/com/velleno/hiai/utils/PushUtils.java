package com.velleno.hiai.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The system side of push: whether this app may show notifications, and its notification settings.
 */
public class PushUtils {
    private final Context context;

    public PushUtils(Context context) {
        this.context = context;
    }

    public boolean getPushStatus() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void notificationSetting() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
