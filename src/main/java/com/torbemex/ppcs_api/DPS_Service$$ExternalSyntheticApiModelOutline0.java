/*
 * Holds static one-call helpers: createNotificationChannel and createLocaleList pass their
 * arguments straight to the NotificationChannel and LocaleList constructors, getSeekBarMin returns
 * an IndicatorSeekBar's minimum, and doNothing and doNothingAgain have empty bodies.
 */
package com.torbemex.ppcs_api;

import android.app.NotificationChannel;
import android.os.LocaleList;

import com.velleno.hiai.view.IndicatorSeekBar;

import java.util.Locale;

public final /* synthetic */ class DPS_Service$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ NotificationChannel createNotificationChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ LocaleList createLocaleList(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    public static /* synthetic */ int getSeekBarMin(IndicatorSeekBar indicatorSeekBar) {
        return indicatorSeekBar.getMin();
    }

    public static /* synthetic */ void doNothing() {
    }

    public static /* synthetic */ void doNothingAgain() {
    }
}
