package com.velleno.hiai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language chosen in the app: 0 follows the system, 1 simplified Chinese, 2 traditional Chinese,
 * 3 English, 4 Korean, 5 Vietnamese, 6 Persian (the rows of the language screen).
 */
public class SPUtil {

    private static final String SP_NAME = "language_setting";
    private static final String KEY_SELECT_LANGUAGE = "select_language";
    private static SPUtil instance;
    private final SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void saveLanguage(int select) {
        mSharedPreferences.edit().putInt(KEY_SELECT_LANGUAGE, select).commit();
    }

    public int getSelectLanguage() {
        return mSharedPreferences.getInt(KEY_SELECT_LANGUAGE, 0);
    }
}
