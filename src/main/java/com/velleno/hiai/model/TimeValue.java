/*
 * Holds one time span with start and end stamps, a url and a color. The ByCurDay methods turn a
 * stamp into whole units since the start of its day, using TimeUtils.getDailyStartTime.
 */
package com.velleno.hiai.model;

import com.velleno.hiai.utils.TimeUtils;

public class TimeValue {
    private long startTime;
    private long endTime;
    private String url;
    private int color;

    public TimeValue() {
    }

    public TimeValue(long startTime, long endTime, String url, int color) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.color = color;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStartTimeByCurDay() {
        long dailyStartTime = TimeUtils.getDailyStartTime(startTime);
        // The offset from the day start is divided by 1000. If startTime is 3,600,500 past what
        // getDailyStartTime returns, the result is 3600; integer division drops the 500.
        return (startTime - dailyStartTime) / 1000;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEndTimeByCurDay() {
        // The day start comes from endTime itself, not from startTime. Each end of the span is
        // therefore measured against its own day.
        long dailyStartTime = TimeUtils.getDailyStartTime(endTime);
        return (endTime - dailyStartTime) / 1000;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
