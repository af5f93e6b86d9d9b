package com.velleno.hiai.model.obsreturn;

/**
 * Reply code of the cloud-storage add-user and quick-open calls.
 */
public class OBS_ADDUSER {
    public int code = -1;
}
