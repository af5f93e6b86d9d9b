/*
 * Holds the cruise and watch enable flags, both defaulting to the text "false", plus begin and end
 * preset numbers for each, kept as Strings.
 */
package com.velleno.hiai.model.xmlconfig;

public class PTZ_ADVANCE {
    public String CruiseEnable = "false";
    public String BeginPresetNumForCruise = "";
    public String EndPresetNumForCruise = "";
    public String WatchEnable = "false";
    public String BeginPresetNumForWatch = "";
    public String EndPresetNumForWatch = "";
}
