package com.velleno.hiai.model.xmlconfig;

import java.io.Serializable;

/**
 * Holds an update outcome: status, passport and firmware name strings, all empty by default.
 */
public class UPDATE_RESULT implements Serializable {
    public String Status = "";
    public String Passport = "";
    public String FirmwareName = "";
}
