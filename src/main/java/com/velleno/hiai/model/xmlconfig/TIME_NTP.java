/*
 * Holds NTP settings: an enable flag defaulting to the text "false", a server name, a time zone
 * and a sync interval.
 */
package com.velleno.hiai.model.xmlconfig;

public class TIME_NTP {
    public String Enable = "false";

    public String ServerName = "";
    public String TimeZone = "";
    public String TimeSyncInterval = "";
}
