package com.velleno.hiai.model.obsreturn;

/**
 * Reply code of the channel-plan query: 1008 means the channel has a plan.
 */
public class OBS_CHANNEL_STATUS {
    public int code = -1;
}
