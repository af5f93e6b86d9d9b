/*
 * Counts started activities through the Application lifecycle callbacks. A count going from 0 to 1
 * calls onFront, and a count falling back to 0 calls onBack. register has to run before the first
 * activity starts, because activities started earlier are never counted.
 */
package com.velleno.hiai.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last one stops).
 */
public class AppFrontBackHelper {

    private OnAppStatusListener mListener;
    /**
     * Activities between onActivityStarted and onActivityStopped. When one activity opens another,
     * the new one starts before the old one stops, so the count goes 1, 2, 1 and neither callback
     * fires.
     */
    private int mStartedCount;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        mListener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Keeps mListener and the count, so a later register carries on from the count that remains.
     */
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
            if (mStartedCount == 1 && mListener != null) mListener.onFront();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
            if (mStartedCount == 0 && mListener != null) mListener.onBack();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
