package com.velleno.hiai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String spFileName = "welcomePage";
    public static final String FIRST_OPEN = "first_open";

    /**
     * 获取SharedPreferences保存的boolean
     *
     * @param context    上下文
     * @param strKey     保存的KEY
     * @param strDefault KEY不存在时的默认值
     * @return KEY对应的值
     */
    public static Boolean getBoolean(Context context, String strKey, Boolean strDefault) {
        // All keys share the one "welcomePage" file. strDefault is unboxed, so it must not be
        // null; a key stored as another type throws ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return settings.getBoolean(strKey, strDefault);
    }

    /**
     * 保存boolean到SharedPreferences
     *
     * @param context 上下文
     * @param strKey  保存的KEY
     * @param strData KEY保存的对应的值
     */
    public static void putBoolean(Context context, String strKey, Boolean strData) {
        SharedPreferences settings = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editData = settings.edit();
        editData.putBoolean(strKey, strData);
        // commit() writes synchronously on the calling thread, and its success result is
        // discarded. strData is unboxed, so it must not be null.
        editData.commit();
    }
}
