/*
 * Mutable holder whose parts are set one at a time. Only year and month can be read back; the
 * other parts have setters but no getters.
 */
package com.velleno.hiai.model;

/**
 * A point in time split into its parts: month 1-12, week 1 (Monday) to 7 (Sunday), monthAllDay the
 * days of the month, fest the quarter 1-4.
 */
public class EntityConversionTime {
    private int year;
    /**
     * Month is 1-based, so a value taken from Calendar.MONTH, which counts from 0, needs one
     * added.
     */
    private int month;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    private int second;
    private int week;
    /**
     * monthAllDay is a count of days, for example 30 for April, not a day index.
     */
    private int monthAllDay;
    private int fest;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setMonthAllDay(int monthAllDay) {
        this.monthAllDay = monthAllDay;
    }

    public void setFest(int fest) {
        this.fest = fest;
    }
}
