// Stands in for the camera vendor SDK's P2PNewDevProtocol (key-frame request to a device).
package com.welteren.gcd10000.core.device;

import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

public class P2PNewDevProtocol {
    private static final P2PNewDevProtocol instance = new P2PNewDevProtocol();

    public static P2PNewDevProtocol getInstance() {
        return instance;
    }

    public void remoteForceIFrame(String did, int channel) {
        SimCamera cam = SimCameras.get(did);
        if (cam != null) {
            cam.forceIFrame(channel);
        }
    }
}
