/*
 * Signals playback start with a source type, or a no-data message.
 */
package com.velleno.hiai.controller.push;

public interface PushRecordCallback {
    int TYPE_SDCARD = 0xCC1;
    int TYPE_OBS = 0xCC1+1;

    void onPlaybackStart(int type, boolean isMall);

    void showNoDataView(String s);
}
