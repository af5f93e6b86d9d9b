package com.velleno.hiai.model.obsreturn;

/**
 * Reply of the cloud-storage register call: code and the camera's cloud id ("" when none).
 */
public class OBS_DEVICEID {
    public int code = -1;
    public String deviceId = "";
}
