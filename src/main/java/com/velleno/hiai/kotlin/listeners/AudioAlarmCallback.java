/*
 * Callback that receives an ALARM_AUDIO result; overriding onFailed is optional because its
 * default does nothing.
 */
package com.velleno.hiai.kotlin.listeners;

import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO;

public abstract class AudioAlarmCallback {
    public abstract void onSuccess(ALARM_AUDIO alarmAudio);

    public void onFailed() {
    }
}
