/*
 * Recorder capability flag; it stays "" rather than null when unset.
 */
package com.velleno.hiai.model.xmlconfig;

public class CAP_NVR {
    public String SubHistoryStreamSupport = "";
}
