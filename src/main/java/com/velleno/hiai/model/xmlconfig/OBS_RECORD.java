/*
 * Holds a stream mode, a record mode and seven time-block strings, numbered 0 to 6, for the
 * storage recording schedule. Every field starts empty.
 */
package com.velleno.hiai.model.xmlconfig;

public class OBS_RECORD {
    public String StreamMode = "";
    public String RecordMode = "";
    public String TimeBlock_0 = "";
    public String TimeBlock_1 = "";
    public String TimeBlock_2 = "";
    public String TimeBlock_3 = "";
    public String TimeBlock_4 = "";
    public String TimeBlock_5 = "";
    public String TimeBlock_6 = "";
}
