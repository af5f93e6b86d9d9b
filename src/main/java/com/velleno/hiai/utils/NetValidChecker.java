/*
 * Polls once a second, starting one second after construction, whether the active network is
 * validated. It reports the first true result, or false after the try limit, to a listener and
 * then stops its timer. The timer thread reads and updates mTryTime and calls the listener.
 */
package com.velleno.hiai.utils;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class NetValidChecker {

    private Timer mTimer;
    /**
     * Upper bound for mTryTime. setMAX_TRY_TIMES can change it, and a running timer uses the new
     * value on its next tick.
     */
    private int MAX_TRY_TIMES = 30;
    private int mTryTime;
    private final Context mContext;
    private OnNetValidListener mListener;

    /**
     * Polling starts here, so the listener should be set within the first second.
     */
    public NetValidChecker(Context context) {
        this.mContext = context;
        initTimer();
    }

    public void initTimer() {
        // After destroy a new Timer is created, so calling initTimer again restarts polling with
        // mTryTime back at 0.
        if (mTimer == null) mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean isValid = NetworkUtils.isNetValid(mContext);
                LogUtils.e("NetValidChecker", "mTryTime: "+mTryTime + ", isValid: " + isValid);
                // Valid is reported on the first tick that sees it. With 30, an invalid
                // network reports false on tick 32.
                if (isValid) {
                    setValidResult(true);
                    return;
                }

                if (mTryTime <= MAX_TRY_TIMES) {
                    mTryTime++;
                } else {
                    setValidResult(false);
                }
            }
        }, 1000, 1000);
    }


    private void setValidResult(boolean result) {
        // Without a listener the timer is not cancelled, so the result is dropped and polling
        // continues each tick.
        if (mListener == null) {
            return;
        }
        mListener.onResult(result);
        destroy();
    }

    public void destroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTryTime = 0;
        }
    }

    public void setOnValidListener(OnNetValidListener listener) {
        this.mListener = listener;
    }

    public void setMAX_TRY_TIMES(int MAX_TRY_TIMES) {
        this.MAX_TRY_TIMES = MAX_TRY_TIMES;
    }

    public interface OnNetValidListener {
        void onResult(boolean isValid);
    }
}
