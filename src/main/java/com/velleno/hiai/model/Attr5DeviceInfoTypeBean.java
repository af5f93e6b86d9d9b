package com.velleno.hiai.model;

/**
 * The device information the server keeps for a device (attr5 "deviceinfotype"); isCustom "1"
 * marks a customised firmware whose version is customVersion.
 */
public class Attr5DeviceInfoTypeBean {
    private String isCustom;
    private String customVersion;

    public String getIsCustom() {
        return isCustom;
    }

    public String getCustomVersion() {
        return customVersion;
    }
}
