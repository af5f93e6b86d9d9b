/*
 * Single RecordInfo string, which starts empty rather than null.
 */
package com.velleno.hiai.model;

public class RECORD_MONTH {
    public String RecordInfo = "";
}
