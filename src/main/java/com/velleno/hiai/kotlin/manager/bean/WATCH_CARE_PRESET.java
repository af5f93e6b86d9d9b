/*
 * Holds a single preset value as text, starting as "0".
 */
package com.velleno.hiai.kotlin.manager.bean;

public class WATCH_CARE_PRESET {
    public String Preset = "0";
}
