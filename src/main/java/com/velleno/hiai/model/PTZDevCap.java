/*
 * Flags for which PTZ controls a device supports, plus a count. Every flag starts false and
 * APPCount starts at 0, so an unfilled object reports no capability.
 */
package com.velleno.hiai.model;

public class PTZDevCap {
    public boolean Support = false;
    public boolean IgnoreShakingHead = false;
    public boolean Zoom = false;
    public boolean Focus = false;
    public boolean Preset = false;
    public boolean OneStep = false;
    public boolean Cruise = false;
    public boolean Guard = false;
    public boolean UpDown = false;
    public boolean LeftRight = false;
    public int APPCount =  0;
}
