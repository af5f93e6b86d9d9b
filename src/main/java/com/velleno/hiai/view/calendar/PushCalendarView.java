package com.velleno.hiai.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.velleno.hiai.model.DateEventBean;

import java.util.ArrayList;

/** The calendar of the push message filter: it marks the days of the shown month that have events. */
public class PushCalendarView extends CalendarView {

    public PushCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks each day of the shown month whose entry ("yyyy-MM-dd") has haveEvent 1. */
    public void init(String loginName, ArrayList<DateEventBean> events) {
        mRecordTimeInfo.init();
        mRecordTimeInfo.nYear = getCurrentYear();
        mRecordTimeInfo.nMonth = getCurrentMonth();
        String month = String.format(java.util.Locale.US, "%04d-%02d-", getCurrentYear(), getCurrentMonth());
        if (events != null) {
            for (DateEventBean event : events) {
                if (event.haveEvent == 1 && event.date != null && event.date.startsWith(month)) {
                    try {
                        mRecordTimeInfo.nDayBits.add(Integer.parseInt(event.date.substring(month.length()).trim()));
                    } catch (NumberFormatException ignored) {
                        // A day that is not a number marks nothing.
                    }
                }
            }
        }
        updateCalendar();
    }
}
