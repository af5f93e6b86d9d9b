package com.velleno.hiai.model.xmlconfig;

/**
 * What the device does on each exception: notify the app, beep, send mail ("true"/"false").
 */
public class EXCEPTION {
    public String HddError_BeepAlert;
    public String HddError_Mail;
    public String HddError_Notify;
    public String IilegalAccess_BeepAlert;
    public String IilegalAccess_Mail;
    public String IilegalAccess_Notify;
    public String Brokenline_BeepAlert;
    public String Brokenline_Mail;
    public String Brokenline_Notify;
    public String HddFull_BeepAlert;
    public String HddFull_Mail;
    public String HddFull_Notify;
}
