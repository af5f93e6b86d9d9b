package com.torbemex.ppcs_api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the AlarmManager timer DPS_Service sets around each wait for a push (first after one
 * minute, then every five): starts the service again in case it was stopped while waiting.
 */
public class Alarm_Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent service = new Intent("com.torbemex.ppcs_api.DPS_Service.START_SERVICE");
            service.setPackage(context.getPackageName());
            context.startService(service);
        } catch (IllegalStateException e) {
            // Background start not allowed now; the next timer or the app's start tries again.
            e.printStackTrace();
        }
    }
}
