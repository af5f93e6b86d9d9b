/*
 * Runs delayed recognition tasks on a single background HandlerThread and keeps at most one of
 * them waiting, because each post clears whatever was queued before it. The constructor starts the
 * thread. stop() empties the queue and quits the looper, and a later startThread() builds a fresh
 * thread and handler so the same object can be used again.
 */
package com.alipay.mobile.scansdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.alipay.mobile.bqcscanservice.Logger;

public class FrameRecognizeHandler {

    public static final long TIMEOUT_MS = 5000;
    public static final String TAG = "ViewFrameRecognizeHandler";
    private HandlerThread thread;
    private Handler handler;
    private boolean stopped;

    public FrameRecognizeHandler() {
        startThread();
    }

    /**
     * Does nothing while the thread is alive and not stopped; after stop() it builds a new thread and handler, so
     * the object can be reused.
     */
    public void startThread() {
        if (thread != null && thread.isAlive() && !stopped) {
            return;
        }
        stopped = false;
        thread = new HandlerThread("viewRecognizeThread", Process.THREAD_PRIORITY_MORE_FAVORABLE);
        thread.start();
        handler = new Handler(thread.getLooper());
        Logger.d(TAG, "initHandlerAndThread");
    }

    /**
     * Clearing the queue first means a burst of calls collapses to the last runnable, timed from
     * the last call. For example, posts at 0 ms and 100 ms, each with a 500 ms delay, run only the
     * second runnable, at 600 ms.
     */
    public void postFrameRecognize(Runnable runnable, long delayTime) {
        if (thread.isAlive()) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, delayTime);
            Logger.d(TAG, "postFrameRecognizeDelay delayTime=", delayTime);
        } else {
            Logger.d(TAG, "postFrameRecognizeDelay thread dead");
        }

    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null) {
            // quit() ends the looper, and the stopped flag is set only here, which is what lets
            // startThread() replace the thread.
            thread.quit();
            stopped = true;
        }
        Logger.d(TAG, "closeFrameRecognize");
    }

}
