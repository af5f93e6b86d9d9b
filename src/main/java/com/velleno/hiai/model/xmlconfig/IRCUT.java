/*
 * Holds the infrared-cut and supplementary-light settings as a flat Gson-mapped bean, with each
 * field bound to its JSON key by @SerializedName. The settings cover day/night switching (mode,
 * sensitivity, switch times), colour and intelligent work modes with thresholds, custom schedules
 * and brightness, flicker parameters, and separate white-light and infrared variable-light groups.
 * Gson fills the fields by key, so a key missing from the input leaves the field at its Java
 * default: 0 for int, false for boolean, null for String.
 */
package com.velleno.hiai.model.xmlconfig;

import com.google.gson.annotations.SerializedName;

public class IRCUT
{
    /**
     * Kept as a String rather than a boolean, so callers compare text values instead of testing a
     * flag.
     */
    @SerializedName("IrCutReverse")
    public String IrCutReverse;
    @SerializedName("Mode")
    public String Mode;
    @SerializedName("SwitchTime")
    public int SwitchTime;
    @SerializedName("Sensitivity")
    public int Sensitivity;
    @SerializedName("ColorWorkmode")
    public String  ColorWorkmode;
    @SerializedName("ColorLastTime")
    public int ColorLastTime;
    @SerializedName("ColorNightThreshold")
    public int  ColorNightThreshold;
    @SerializedName("InitiveSwitchTime")
    public int InitiveSwitchTime;
    @SerializedName("PassivitySwitchTime")
    public int PassivitySwitchTime;
    @SerializedName("ImageMode")
    public String  ImageMode;
    /**
     * The JSON key here starts with a lowercase letter, unlike the field and every other key in
     * this class. Reading and writing use that exact key, so renaming the field is harmless but
     * editing the annotation changes what is matched.
     */
    @SerializedName("intelligentWorkmode")
    public String   IntelligentWorkmode;
    @SerializedName("IntelligentThreshold")
    public int IntelligentThreshold;
    /**
     * Start and stop times are Strings passed through as received, with no parsing or range check
     * in this class.
     */
    @SerializedName("CustomStartTime")
    public String CustomStartTime;
    @SerializedName("CustomStopTime")
    public String CustomStopTime;
    @SerializedName("CustomBrightness")
    public int CustomBrightness;
    @SerializedName("EnableLight")
    public boolean EnableLight ;
    /**
     * The key keeps this exact spelling, so any rename must leave the annotation value unchanged.
     */
    @SerializedName("FlickerBrigthness")
    public int FlickerBrigthness;
    @SerializedName("FlickerFrequency")
    public int FlickerFrequency;
    @SerializedName("FlickerTime")
    public int FlickerTime;
    @SerializedName("NormalWhiteLightOnLimit")
    public int NormalWhiteLightOnLimit;
    @SerializedName("NormalWhiteLightOffLimit")
    public int NormalWhiteLightOffLimit;
    @SerializedName("VarWhiteControlMode")
    public String  VarWhiteControlMode;
    @SerializedName("DayStartTime")
    public String DayStartTime;
    @SerializedName("DayEndTime")
    public String DayEndTime;
    @SerializedName("VarWhiteWorkMode")
    public String  VarWhiteWorkMode;
    @SerializedName("VariableWhiteThreshold")
    public int  VariableWhiteThreshold;
    @SerializedName("VarWhiteModeStartTime")
    public String VarWhiteModeStartTime;
    @SerializedName("VarWhiteModeStopTime")
    public String VarWhiteModeStopTime;
    @SerializedName("VarWhiteBrightness")
    public int  VarWhiteBrightness;
    @SerializedName("VarWhiteLightOnThreshold")
    public int  VarWhiteLightOnThreshold;
    @SerializedName("VarWhiteLightOffThreshold")
    public int VarWhiteLightOffThreshold;
    /**
     * The infrared group mirrors the white-light group above, but its start and stop times use the
     * VarRed prefix.
     */
    @SerializedName("VarInfraredWorkMode")
    public String  VarInfraredWorkMode;
    @SerializedName("VariableInfraredThreshold")
    public int VariableInfraredThreshold;
    @SerializedName("VarRedModeStartTime")
    public String VarRedModeStartTime;
    @SerializedName("VarRedModeStopTime")
    public String VarRedModeStopTime;
    @SerializedName("VarInfraredBrightness")
    public int VarInfraredBrightness;
}
