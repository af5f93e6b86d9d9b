/*
 * Holds a date-time format, a time format and the system time, all as Strings.
 */
package com.velleno.hiai.model.xmlconfig;

public class TIME {
    public String DateTimeFormat;

    public String TimeFormat;
    public String SystemTime;
}
