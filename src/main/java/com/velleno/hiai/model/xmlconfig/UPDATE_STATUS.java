package com.velleno.hiai.model.xmlconfig;

import java.io.Serializable;

/**
 * Reports update progress as a status, a passport, and total and sent sizes held as ints, which
 * start at 0.
 */
public class UPDATE_STATUS implements Serializable {
    public String Status = "";
    public String Passport = "";
    public int TotalSize;
    public int SentSize        ;
}
