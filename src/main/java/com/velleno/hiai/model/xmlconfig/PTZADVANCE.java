/*
 * Holds cruise and watch enable flags as strings, empty by default.
 */
package com.velleno.hiai.model.xmlconfig;

public class PTZADVANCE {
    public String CruiseEnable = "";
    public String WatchEnable = "";
}
