/*
 * One recording segment for a channel; every field is a string that starts empty, not null.
 */
package com.velleno.hiai.model;

public class RECORD_DAY {
    public String Channel = "";
    public String RecordType = "";
    public String StartTime = "";
    public String EndTime = "";
}
