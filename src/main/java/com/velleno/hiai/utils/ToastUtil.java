/*
 * Keeps one static Toast. Each call cancels the one still showing and makes a new short toast on
 * the main thread, so quick repeated calls leave only the last text visible.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.velleno.hiai.R;

/**
 * Shows one short toast at a time from any thread; a new text replaces the one still showing.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void showToast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        // The application context is used so that the static toast does not keep an activity
        // alive.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            sToast.show();
        };
        // Off the main thread the toast is posted to the main looper, so it appears after this
        // call has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showErrorNoRecord(Context context) {
        if (context == null) return;
        // The text is read through the given context, so that context's language applies.
        showToast(context, context.getString(R.string.error_no_record));
    }
}
