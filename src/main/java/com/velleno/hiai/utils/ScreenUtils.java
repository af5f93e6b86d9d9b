/*
 * Pixel helpers based on the context's display metrics, plus a pair of calls that dim a window
 * behind a popup and restore it. They do this by changing the window's alpha and its dim-behind
 * flag.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Darkens the window behind a popup; recoverWindow undoes it.
     */
    public static void dimWindow(Window window) {
        setAlpha(window, 0.5f);
    }

    public static void recoverWindow(Window window) {
        setAlpha(window, 1f);
    }

    private static void setAlpha(Window window, float alpha) {
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // The change takes effect only when setAttributes is called. The flag is set for any alpha
        // below 1 and cleared only at exactly 1, so recoverWindow must follow dimWindow.
        lp.alpha = alpha;
        window.setAttributes(lp);
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
