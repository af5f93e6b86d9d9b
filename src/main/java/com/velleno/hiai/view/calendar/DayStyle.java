package com.velleno.hiai.view.calendar;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DayStyle {

    /** Short name of the weekday in column index (0-6) of a week starting on firstDayOfWeek. */
    public static String getWeekDay(int index, int firstDayOfWeek) {
        int day = (firstDayOfWeek - Calendar.SUNDAY + index) % 7 + Calendar.SUNDAY;
        return DateFormatSymbols.getInstance().getShortWeekdays()[day];
    }
}
