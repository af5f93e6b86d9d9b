package com.velleno.hiai.model.xmlconfig;

/**
 * Daylight saving setting. Mode tells whether the date-mode or the week-mode start and stop apply.
 */
public class DST {
    public String Enable;
    public String Mode;
    public String TimeDifference;
    public String DateModeStart;
    public String DateModeStop;
    public String WeekModeStart;
    public String WeekModeStop;
}
