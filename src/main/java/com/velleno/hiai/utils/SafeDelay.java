/*
 * Runs timers on a ValueAnimator that counts an int down from the given seconds to 0 over that
 * many seconds. The linear interpolator keeps the value tracking the remaining time. delay fires
 * once at the end, while repeat reports on every animation frame.
 */
package com.velleno.hiai.utils;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class SafeDelay {
    public interface DelayCallback {
        void onFinish();
    }

    /**
     * 延迟delaySecond秒事件那，回调onFinish
     *
     * @param delaySecond
     * @param callback
     */
    public static void delay(int delaySecond,DelayCallback callback) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(delaySecond, 0);
        valueAnimator.setDuration(delaySecond * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The int value truncates toward 0, so frames shortly before the end can already
                // read 0. Checking for fraction 1 makes onFinish run only on the final frame.
                if (value == 0 && animation.getAnimatedFraction() >= 1f) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            }
        });
        valueAnimator.start();
    }

    public interface RepeatCallback {
        void onRepeat(int repeat);
    }

    /**
     * 每次动画刷新都会回调剩余秒数，仅当轮询且想确保轮询次数时可使用
     * @param interval
     * @param callback
     */
    public static void repeat(int interval, RepeatCallback callback) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(interval, 0);
            valueAnimator.setDuration(interval * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This runs on every frame, so the same remaining-second value arrives many times
                // and callers must ignore the repeats.
                int repeat = (int) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onRepeat(repeat);
                }
            }
        });
        valueAnimator.start();
    }
}
