// Stand-in for the camera vendor's UI helper (com.welteren.core.utils.PublicFunction).
package com.welteren.core.utils;

import android.content.Context;

public class PublicFunction {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
