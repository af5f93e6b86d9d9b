/*
 * Decides which PTZ controls to show from the device's general capability (DEV_CAP) and its PTZ
 * capability (PTZDevCap); either may be null. A shaking-head device hides zoom, focus, cruise and
 * watch. Otherwise the PTZ capability decides when present, then DEV_CAP for cruise and watch, and
 * missing data defaults to showing the control.
 */
package com.velleno.hiai.controller.helper;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;

public class PtzHelper {
    /**
     * IgnoreShakingHead overrides the DEV_CAP flag; that flag is a string and counts only when it
     * equals "true", ignoring case.
     */
    public static boolean isShakingHead(DEV_CAP cap, PTZDevCap ptzCap) {
        if (ptzCap != null && ptzCap.IgnoreShakingHead) {
            return false;
        }
        if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
            return true;
        }
        return false;
    }


    public static boolean isShowZoom(DEV_CAP cap, PTZDevCap ptzCap) {
        if (isShakingHead(cap, ptzCap)) {
            return false;
        }

        // A null PTZ capability, for example before it has been fetched, leaves zoom visible.
        if (ptzCap != null) {
            return ptzCap.Zoom;
        } else {
            return true;
        }
    }

    public static boolean isShowFocus(DEV_CAP cap, PTZDevCap ptzCap) {
        if (isShakingHead(cap, ptzCap)) {
            return false;
        }

        if (ptzCap != null) {
            return ptzCap.Focus;
        } else {
            return true;
        }
    }

    public static boolean isShowCruise(DEV_CAP cap, PTZDevCap ptzCap) {
        if (isShakingHead(cap, ptzCap)) {
            return false;
        }

        // Order: PTZ capability Cruise, then DEV_CAP PTZ_Advance_Cruise, then true if both are
        // null.
        if (ptzCap != null) {
            return ptzCap.Cruise;
        } else {
            if (cap != null) {
                return cap.PTZ_Advance_Cruise;
            }
            return true;
        }
    }

    public static boolean isShowWatch(DEV_CAP cap, PTZDevCap ptzCap) {
        if (isShakingHead(cap, ptzCap)) {
            return false;
        }

        if (ptzCap != null) {
            return ptzCap.Guard;
        } else {
            if (cap != null) {
                return cap.PTZ_Advance_Watch;
            }
            return true;
        }
    }

    public static boolean isShowRockerView(PTZDevCap ptzCap) {
        // Shown when either axis can move, or when the capability is unknown.
        return ptzCap == null || ptzCap.LeftRight || ptzCap.UpDown;
    }

    public static boolean isShowMore(DEV_CAP cap, PTZDevCap ptzCap) {
        boolean cruise = isShowCruise(cap, ptzCap);
        boolean watch = isShowWatch(cap, ptzCap);
        boolean ptzAutomation = false;
        // Only an APPCount of exactly 0x100 enables automation; that alone can show More on a
        // shaking-head device where cruise and watch are hidden.
        if (ptzCap != null && ptzCap.APPCount == 0x100) {
            ptzAutomation = true;
        }
        return cruise || watch || ptzAutomation;
    }

    public static boolean isShowPreset(PTZDevCap ptzCap) {
        return ptzCap == null || ptzCap.Preset;
    }


    /**
     * deviceInfo is used whenever cap is non-null, so callers must pass it in that case.
     */
    public static boolean isShowSceneMemory(DEV_CAP cap, PTZDevCap ptzCap, DeviceInfo deviceInfo) {
        if (cap == null) {
            return false;
        }
        return (cap.Motor || isShakingHead(cap, ptzCap)) && !PtzHelper.isRLDevice(deviceInfo.getModel());
    }

    public static boolean isRLDevice(String model) {
        // The model is matched against FList.RL_MOLE_LIST ignoring case; a null model matches
        // nothing and gives false.
        for (String s : FList.RL_MOLE_LIST) {
            if (s.equalsIgnoreCase(model)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShowElectronicZoom(DEV_CAP cap) {
        // Digital zoom is shown unless DEV_CAP explicitly lacks it.
        return cap == null || cap.PTZDigitZoom;
    }
}
