/*
 * Holds a flag and three strings; WeekDayMask starts as seven zeros.
 */
package com.velleno.hiai.model;

public class AutoMaintenance {
    public boolean enable = false;
    public String Mode = "";
    public String WeekDayMask = "0000000";
    public String MaintemanceTime = "";
}
