// Stand-in for com.hh.timeselector's PowerDateUtils (date text helpers of the time selector library).
package com.hh.timeselector.timeutil.datedialog;

import java.util.Locale;

public class PowerDateUtils {

    /** Hour and minute as "HH:mm", e.g. 8, 5 gives "08:05". */
    public static String getDateStr(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
