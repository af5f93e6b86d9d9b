package com.velleno.hiai.scan.decoding;

import android.os.Handler;
import android.os.Looper;

/**
 * Carries the decode messages of a scan screen on the main thread.
 */
public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Drops every pending decode message, so nothing reaches the screen after it paused.
     */
    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
