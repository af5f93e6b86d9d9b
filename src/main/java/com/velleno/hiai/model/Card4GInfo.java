/*
 * Gson target that maps keys such as _4GSignalStrength and _4GModuleVersion onto lowercase Java
 * fields. Every value, signal strength included, is kept as a String.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

public class Card4GInfo {

    @SerializedName("_4GSignalStrength")
    public String signalstrength;
    @SerializedName("IMEI")
    public String imei;
    @SerializedName("IMSI")
    public String imsi;
    @SerializedName("ICCID")
    public String iccid;
    @SerializedName("Operator")
    public String operator;
    @SerializedName("_4GModuleVersion")
    public String moduleversion;
    @SerializedName("Band")
    public String band;
    @SerializedName("ACT")
    public String act;
}
