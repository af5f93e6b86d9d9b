/*
 * Debounces repeated actions with three independent static timestamps, for clicks, play clicks and
 * bind requests, with windows of 500, 1000 and 5000 ms. Each check returns true while a call falls
 * inside the window after the last accepted call; only accepted calls move the timestamp.
 */
package com.velleno.hiai.utils;

public class DoubleClickAble {
    private static long lastClickTime;
    private static long lastPlayClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 500;
    private static long lastDidRequestTime;
    private static final int MIDDLE_CLICK_DELAY_TIME = 1000;

    private static final int MIDDLE_REQUEST_UNBIND_TIME = 5000;

    /**
     * Example: accepted at 1000 ms, a call at 1300 is rejected (300 < 500) without updating, and
     * one at 1600 is accepted. A zero or negative gap is accepted and resets the timestamp.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long temp = time - lastClickTime;
        LogUtils.e("TAG"," time = "+time +"  lastClickTime = "+ lastClickTime + " temp ="+ temp);
        if (temp > 0 && temp < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isPlayDoubleClick() {
        long time = System.currentTimeMillis();
        long temp = time - lastPlayClickTime;
        if (temp > 0 && temp < MIDDLE_CLICK_DELAY_TIME) {
            return true;
        }
        lastPlayClickTime = time;
        return false;
    }



    /**
     * 是否重复绑定请求
     */
    public static boolean isDidDoubleRequest() {
        long time = System.currentTimeMillis();
        long temp = time - lastDidRequestTime;
        if (temp > 0 && temp < MIDDLE_REQUEST_UNBIND_TIME) {
            return true;
        }
        lastDidRequestTime = time;
        return false;
    }

}
