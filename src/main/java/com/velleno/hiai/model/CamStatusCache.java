/*
 * Mutable pair of a device id and its channel count, set by the constructor and changeable later
 * through the setters.
 */
package com.velleno.hiai.model;

public class CamStatusCache {
    private String did;
    private int channelSize;

    public CamStatusCache(String did, int channelSize) {
        this.did = did;
        this.channelSize = channelSize;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getChannelSize() {
        return channelSize;
    }

    public void setChannelSize(int channelSize) {
        this.channelSize = channelSize;
    }
}
