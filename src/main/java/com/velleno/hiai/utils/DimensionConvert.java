/*
 * Passes dp-to-px conversion on to ScreenUtils.dip2px unchanged.
 */
package com.velleno.hiai.utils;

import android.content.Context;

public class DimensionConvert {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }
}
