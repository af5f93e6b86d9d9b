// Stands in for the PPCS P2P SDK's st_PPCS_Session (how a device session is connected).
package com.p2p.pppp_api;

public class st_PPCS_Session {
    public int searchCode;
    public int skipDeviceRelay;
    private final int mode;
    private final String remoteIP;

    public st_PPCS_Session(int mode, String remoteIP) {
        this.mode = mode;
        this.remoteIP = remoteIP;
    }

    /** 0 = P2P, 1 = relay, 2 = TCP. */
    public int getMode() { return mode; }

    public String getRemoteIP() { return remoteIP; }
}
