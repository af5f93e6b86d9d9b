/*
 * Holds an id, a uuid and a SubKey string, all empty until filled.
 */
package com.velleno.hiai.model.xmlconfig;

public class P2PV2 {
    public String id = "";
    public String uuid = "";
    public String SubKey = "";
}
