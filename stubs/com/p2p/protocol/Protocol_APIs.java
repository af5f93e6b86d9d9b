// Stands in for the PPCS P2P SDK's Protocol_APIs: starting the client loads the simulated cameras.
package com.p2p.protocol;

import com.welteren.sim.SimCameras;

public class Protocol_APIs {
    public static int videoNetClientStart() {
        SimCameras.load();
        return 0;
    }
}
