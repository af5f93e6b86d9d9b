package com.velleno.hiai.model.xmlconfig;

/**
 * 4G card identity and network.
 */
public class INFO_4GCARD {
    public String IMSI;
    public String IMEI;
    public String ACT;
    public String Operator;
    public String Band;
    public String ICCID;
}
