package com.velleno.hiai.view.calendar;

/** Told by a calendar view when its month changes (months 1-12) and when a day is picked. */
public interface UpdateReturnCalendarInterface {
    void updateCalendar(int year, int month);

    /** haveRecord: the picked day is marked. */
    boolean selectDay(int year, int month, int day, boolean haveRecord);
}
