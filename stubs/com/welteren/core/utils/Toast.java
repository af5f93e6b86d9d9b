// Stand-in for the camera vendor's toast helper (com.welteren.core.utils.Toast).
package com.welteren.core.utils;

import android.content.Context;

public class Toast {
    public static void makeShort(Context context, CharSequence text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void makeShort(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
