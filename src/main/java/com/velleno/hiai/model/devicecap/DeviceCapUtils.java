package com.velleno.hiai.model.devicecap;

import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;

public class DeviceCapUtils {

    /**
     * Puts the night modes a channel's light capabilities offer into its capabilities; a missing
     * cap is created, a missing part of the light capabilities leaves the flag as it was.
     */
    public static DEV_CAP convertToDevCap(DEV_CAP cap, LightCapBean lightCap) {
        DEV_CAP devCap = cap != null ? cap : new DEV_CAP();
        if (lightCap != null && lightCap.LightMode != null) {
            if (lightCap.LightMode.ColorNight != null) {
                devCap.ColorNight = lightCap.LightMode.ColorNight.Support;
            }
            if (lightCap.LightMode.IntelligentNight != null) {
                devCap.IntelligentNight = lightCap.LightMode.IntelligentNight.Support;
            }
        }
        return devCap;
    }
}
