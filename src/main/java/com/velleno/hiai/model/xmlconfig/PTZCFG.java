/*
 * Holds PTZ port settings (enable, address, bitrate, protocol, speed), a protocol count and name,
 * and four watch settings, all kept as Strings. Enable defaults to the text "false" while every
 * other field is empty.
 */
package com.velleno.hiai.model.xmlconfig;

public class PTZCFG {
    public String Enable = "false";
    public String Address = "";
    public String Bitrate = "";
    public String Protocol = "";
    public String Speed = "";

    public String PTZProtocolList_ProtocolCount = "";
    public String PTZProtocolList_ProtocolName = "";

    public String PTZWatch_Enable = "";
    public String PTZWatch_WatchMode = "";
    public String PTZWatch_PTZActionType = "";
    public String PTZWatch_PTZActionID = "";
}
