package com.velleno.hiai.model.obsreturn;

/**
 * Cloud-storage state of a device (BaseStatus); the values are numeric codes as text.
 */
public class OBS_STATUS {
    public String NetworkStatus;
    public String StorageStatus;
    public String ErrorCode;
}
