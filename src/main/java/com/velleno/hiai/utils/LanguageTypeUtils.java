/*
 * Derives language and region decisions from the device locale. Most methods read the first locale
 * of the context's resource configuration: the locale list on API 24+, the single locale before
 * that. getCountry instead prefers the system-wide configuration. initLanguageActivity classifies
 * the locale by country and caches the result in a static field, which isEnglish(),
 * isSimplifiedChinese() and isChinese() read; until it runs, they see the default, simplified
 * Chinese. Other helpers map the locale to the language strings different servers expect.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.velleno.hiai.R;

import java.util.Locale;

public class LanguageTypeUtils {
    /**
     * The cached classification; written only by initLanguageActivity, which getObsLanguage also
     * calls.
     */
    private static LanguageType languageType = LanguageType.SIMPLIFIED_CHINESE;
    private static final String TR = "tr";
    private static final String ES = "es";
    private static final String ENGLISH_S = "US";
    private static final String ENGLISH_GB = "GB";
    private static final String ENGLISH_K = "UK";
    private static final String SIMPLIFIED_CHINESE= "CN";
    private static final String YL= "IR";
    private static final String TRADITIONAL_CHINESE= "TW";
    //语言-台湾代码，港澳
    private static final String TRADITIONAL_CHINESE_HK= "HK";
    public  static final String CN = "CN";//国家代码
    public  static final String IN = "IN";

    public enum LanguageType{
        ENGLISH_S,//美国英语
        ENGLISH_K,//英国英语，包括其他国家
        TRADITIONAL_CHINESE,//中文繁体
        SIMPLIFIED_CHINESE,//中文简体
    }
    /**
     * 初始化语言类型所对应的值
     *
     * @param context
     * @return
     */
    public static LanguageType initLanguageActivity(Context context) {
        //获取当前系统语言Locale
        Configuration config = context.getResources().getConfiguration();
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = config.getLocales().get(0);
        } else {
            currentLocale = config.locale;
        }
        // Only the country decides: CN gives SIMPLIFIED_CHINESE, TW or HK gives
        // TRADITIONAL_CHINESE, and anything else, including an empty country, gives ENGLISH_K. So
        // en-CN counts as simplified Chinese and zh-SG as English.
        String country = currentLocale.getCountry();
        String language = currentLocale.getLanguage();
        switch (country) {
            case SIMPLIFIED_CHINESE://中文简体
                languageType = LanguageType.SIMPLIFIED_CHINESE;
                break;
            case TRADITIONAL_CHINESE://中文繁体
            case TRADITIONAL_CHINESE_HK:
                languageType = LanguageType.TRADITIONAL_CHINESE;
                break;
            default:
                languageType = LanguageType.ENGLISH_K;
                break;
        }
        return languageType;
    }

    /**
     * @return 判断当前系统语言是否为英文
     */
    public static boolean isEnglish(Context context) {
        if(context == null){
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = config.getLocales().get(0);
        } else {
            currentLocale = config.locale;
        }
        String country = currentLocale.getCountry();
        String language = currentLocale.getLanguage();
        // && binds tighter than ||, so this is true for any language with country US, GB or UK, or
        // for English with country CN; fr-GB is true, en-AU is false.
        return ENGLISH_S.equals(country) || ENGLISH_GB.equals(country) || ENGLISH_K.equals(country) || CN.equals(country)&&language.equalsIgnoreCase("en");
    }

    /**
     * Reads the cache, not the locale: true once initLanguageActivity has found a country other
     * than CN, TW or HK.
     */
    public static boolean isEnglish() {
        return languageType == LanguageType.ENGLISH_K;
    }


    public static String getLanguage(Context context) {
        //获取当前系统语言Locale
        Configuration config = context.getResources().getConfiguration();
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = config.getLocales().get(0);
        } else {
            currentLocale = config.locale;
        }
        // The language alone decides: any zh locale gives "cn", any ko locale gives "ko", and
        // everything else gives "en".
        String country = currentLocale.getCountry();
        String language = currentLocale.getLanguage();
        LogUtils.e("lang_","country:"+country+" lang:"+language);
        //服务器语言描述		zh cn en
        if(language.equalsIgnoreCase("zh")){
            return "cn";
        }
        if(language.equalsIgnoreCase("ko")){
            return "ko";
        }
        return "en";
    }

    /**
     * Refreshes the cached type as a side effect; the second call runs only if the first did not
     * return simplified Chinese. CN gives zhCN, TW or HK gives zhTW, and other countries give
     * enUS.
     */
    public static String getObsLanguage(Context context){
        if(LanguageTypeUtils.initLanguageActivity(context)== LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE){
            return "zhCN";
        } else if(LanguageTypeUtils.initLanguageActivity(context)==LanguageTypeUtils.LanguageType.TRADITIONAL_CHINESE){
            return "zhTW";
        } else {
            return "enUS";
        }
    }

    /**
     * @return 判断当前系统语言是否为简体中文
     */
    public static boolean isSimplifiedChinese() {
        // Cache-based, so it is true before initLanguageActivity has ever run.
        return languageType == LanguageType.SIMPLIFIED_CHINESE;
    }

    /**
     * True for any zh language, whatever the country, including TW.
     */
    public static boolean isChinese(Context context) {
        //获取当前系统语言Locale
        Configuration config = context.getResources().getConfiguration();
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = config.getLocales().get(0);
        } else {
            currentLocale = config.locale;
        }
        String country = currentLocale.getCountry();
        String language = currentLocale.getLanguage();
        LogUtils.e("lang_","country:"+country+" lang:"+language);
        //服务器语言描述		zh cn en
        if(language.equalsIgnoreCase("zh")){
            return true;
        }
        return false;
    }

    /**
     * Same check as isSimplifiedChinese, so a traditional-Chinese classification returns false
     * here.
     */
    public static boolean isChinese() {
        return languageType == LanguageType.SIMPLIFIED_CHINESE;
    }

    /**
     * Case-insensitive match against getCountry, so it follows the system-wide locale when that
     * has a country.
     */
    public static boolean isChinaInternal(Context context) {
        String country = getCountry(context);
        return country!=null && country.equalsIgnoreCase(CN);
    }

    /**
     * Uses the context locale, not getCountry, and compares case-sensitively with the uppercase
     * code Locale reports.
     */
    public static boolean isYL(Context context){
        Locale currentLocale = getLocale(context);
        return YL.equals(currentLocale.getCountry());
    }

    public static boolean isIn(Context context){
        String country = getCountry(context);
        return (country!=null && country.equalsIgnoreCase(IN ));
    }
    /**
     * Prefers the first locale of the system-wide Resources configuration, which can differ from a
     * locale set on the context. If that lookup fails, has no locale or has an empty country, it
     * falls back to the context locale's country, which may itself be empty.
     */
    public static String getCountry(Context context) {
        String country = "";
        try {
            Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
            if (locale != null) {
                country = locale.getCountry();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        return getLocale(context).getCountry();
    }

    /**
     * The context's primary locale; the other context-based methods repeat this lookup inline.
     */
    public static Locale getLocale(Context context){
        Configuration config = context.getResources().getConfiguration();
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = config.getLocales().get(0);
        } else {
            currentLocale = config.locale;
        }
        return currentLocale;
    }

    /**
     * A zh locale gives zh-Hant when the country is TW or HK, or when the user_agreement string
     * contains the given traditional-character text; so the loaded resources can decide even when
     * the country does not. Other zh locales give zh-Hans, and every other language gives en.
     */
    public static String getSubLanguage(Context context){
        Locale currentLocale = getLocale(context);
        String country = currentLocale.getCountry();
        String language = currentLocale.getLanguage();
        if ("zh".equalsIgnoreCase(language)) {
            if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase(TRADITIONAL_CHINESE_HK)||context.getResources().getString(R.string.user_agreement).contains("協議")) {
                return "zh-Hant";
            }
            return "zh-Hans";
        }
        return "en";
    }
}
