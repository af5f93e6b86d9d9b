/*
 * Turns the stored language index into a Locale and applies it to a context. saveSelectLanguage
 * stores the index first and then calls setLocal. setLocal changes the given context's resources
 * in place and also returns a new context built from the same configuration.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Applies the language chosen in the app (SPUtil) to a context; 0 keeps the system language.
 */
public class LocalManageUtil {

    public static Locale getSetLanguageLocale(Context context) {
        // Indexes follow the list in SPUtil; 0 and any unknown value fall through to the system
        // language, e.g. 5 gives a Locale for "vi".
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            case 3:
                return Locale.ENGLISH;
            case 4:
                return Locale.KOREAN;
            case 5:
                return new Locale("vi");
            case 6:
                return new Locale("fa");
            default:
                // From API 24 the first entry of the user's locale list is used; on older systems
                // it is the default Locale.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? LocaleList.getDefault().get(0) : Locale.getDefault();
        }
    }

    public static void saveSelectLanguage(Context context, int select) {
        // The index must be saved before setLocal, because setLocal reads it back from SPUtil.
        SPUtil.getInstance(context).saveLanguage(select);
        setLocal(context);
    }

    /**
     * Returns a context whose resources use the chosen language, and updates the given one too.
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Resources resources = context.getResources();
        // A copy is edited so that the live configuration is changed only through
        // updateConfiguration; the same copy then builds the returned context.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
