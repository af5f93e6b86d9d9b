/*
 * Static wrappers over the default SharedPreferences; no state is kept here. Every write is
 * committed synchronously. Missing keys read as "", false or -1. Typed helpers store the current
 * country and two string lists as Gson JSON strings, and read them back by parsing on each call.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.utils.country.CountryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's default preferences (the same file PreferenceManager gives the activities).
 */
public class SharedPreferenceUtil {
    private static final String KEY_CUR_COUNTRY = "cur_country";
    private static final String KEY_LOGIN_ARRAY = "login_array";
    private static final String KEY_WIFI_ARRAY = "wifi_array";

    private static SharedPreferences sp(Context context) {
        // Nothing is cached here; each call fetches the package's default preferences through the
        // given context.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit blocks the calling thread until the write is done, so a read right after sees the
        // new value.
        sp(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // Gives -1 when the key is missing, so a stored -1 cannot be told apart from an absent
        // key.
        return sp(context).getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    /**
     * The logged-in account: third-party logins keep it under "account", others under "username".
     */
    public static String getAccount(Context context) {
        // If thirdLogin was never stored it reads as false, and the "username" key is used.
        return getString(context, getBoolean(context, "thirdLogin") ? "account" : "username");
    }

    public static CountryBean getCurCountry(Context context) {
        // The JSON is parsed on every call, so changes to the returned bean are not stored until
        // updateCurCountry is called with it.
        return GsonUtils.fromJson(getString(context, KEY_CUR_COUNTRY), CountryBean.class);
    }

    public static void updateCurCountry(Context context, CountryBean bean) {
        putString(context, KEY_CUR_COUNTRY, GsonUtils.toJson(bean));
        // A null bean still overwrites cur_country, but it leaves the earlier countryCode entry as
        // it was.
        if (bean != null) putString(context, "countryCode", bean.getCountryCode());
    }

    public static List<String> loadLoginArray(Context context) {
        return loadList(context, KEY_LOGIN_ARRAY);
    }

    public static void saveLoginArray(Context context, List<String> list) {
        // Each save replaces the whole stored list with its JSON, keeping the list order.
        putString(context, KEY_LOGIN_ARRAY, GsonUtils.toJson(list));
    }

    public static List<String> loadArray(Context context) {
        // Same JSON handling as the login list, but under the wifi_array key.
        return loadList(context, KEY_WIFI_ARRAY);
    }

    public static void saveArray(Context context, List<String> list) {
        putString(context, KEY_WIFI_ARRAY, GsonUtils.toJson(list));
    }

    private static List<String> loadList(Context context, String key) {
        // The anonymous TypeToken subclass keeps the element type List<String> for Gson. A null
        // result becomes a new empty list, so callers never get null.
        List<String> list = GsonUtils.fromJson(getString(context, key), new TypeToken<List<String>>() {}.getType());
        return list != null ? list : new ArrayList<String>();
    }
}
