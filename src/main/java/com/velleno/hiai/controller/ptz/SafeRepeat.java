/*
 * Runs a callback repeatedly on the view's message queue. repeat schedules the first run after the
 * interval, and each run invokes the callback and then reposts itself with the same interval. stop
 * removes any pending post. The runnable reads the interval and callback from fields, so a later
 * repeat call replaces both for runs already scheduled.
 */
package com.velleno.hiai.controller.ptz;

import android.view.View;

public class SafeRepeat {

    private Runnable repeatRunnable;
    private RepeatCallback mCallback;
    private int mInterval;
    private View mView;

    public SafeRepeat(View view) {
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onRepeat();
                }
                if (mView != null) {
                    mView.postDelayed(repeatRunnable, mInterval);
                }
            }
        };
        mView = view;
    }

    public void repeat(int interval, RepeatCallback callback) {
        mInterval = interval;
        mCallback = callback;
        mView.postDelayed(repeatRunnable, interval);
    }

    public void stop() {
        if (mView != null && repeatRunnable != null) {
            mView.removeCallbacks(repeatRunnable);
        }
    }

    public interface RepeatCallback {
        void onRepeat();
    }
}
