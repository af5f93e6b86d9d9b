// Stands in for the camera vendor SDK's IPCallback (session result of a status check; null = failed).
package com.welteren.gcd10000.core.P2PInterface;

import com.p2p.pppp_api.st_PPCS_Session;

public interface IPCallback {
    void onResult(st_PPCS_Session session);
}
