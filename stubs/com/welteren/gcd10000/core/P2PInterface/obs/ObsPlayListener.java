// Stands in for the camera vendor SDK's ObsPlayListener (cloud playback started).
package com.welteren.gcd10000.core.P2PInterface.obs;

public interface ObsPlayListener {
    void onPlay();
}
