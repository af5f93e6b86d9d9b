/*
 * Carries a single enable status as text, empty by default.
 */
package com.velleno.hiai.model.xmlconfig;

public class OBS_ENABLE {
    public String EnableStatus = "";
}
