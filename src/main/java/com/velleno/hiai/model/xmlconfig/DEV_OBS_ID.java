package com.velleno.hiai.model.xmlconfig;

/**
 * The device's cloud-storage id.
 */
public class DEV_OBS_ID {
    public String DeviceID;
}
