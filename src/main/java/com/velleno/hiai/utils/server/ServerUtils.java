package com.velleno.hiai.utils.server;

import android.content.Context;

import com.velleno.hiai.Api;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;

import java.lang.reflect.Field;

public class ServerUtils {

    /**
     * The class and field names are string literals, so a rename is not caught at compile time.
     * Any failure returns null.
     */
    public static String getStr() {
        if (getServer() != null) return getServer() + "/";
        try {
            Class<?> clazz = Class.forName("com.velleno.hiai.utils.server.ServerInfo");
            Object info = clazz.newInstance();
            Field field = clazz.getDeclaredField("str");
            field.setAccessible(true);//通过反射设置访问权限
            String result = field.get(info).toString();
            // new String(byte[]) decodes with the platform default charset.
            return new String(Base64Util.decode(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The setting -Dhiai.server=http://127.0.0.1:PORT points every fixed server address at a
     * local replacement: getStr() gives it instead of the scheme, so "host/path" addresses become
     * paths on it. Unset, nothing changes.
     */
    public static String getServer() {
        return System.getProperty("hiai.server");
    }

    /** A value the replacement shares (a system property) while the setting is on, else def. */
    public static String setting(String key, String def) {
        return getServer() == null ? def : System.getProperty(key, def);
    }

    public static int getServerArea(Context context){
        return SharedPreferenceUtil.getInt(context, "serviceArea");
    }

    public static void saveServerArea(Context context, int areaCode){
        SharedPreferenceUtil.putInt(context, "serviceArea", areaCode);
    }

    /**
     * Stores the area first and then points Api at it. Both steps use the same code from
     * CountryUtils.
     */
    public static void switchServerArea(Context context, CountryBean bean){
        int area = CountryUtils.getServerArea(bean);
        saveServerArea(context, area);
        Api.setRoot(area);
    }
}
