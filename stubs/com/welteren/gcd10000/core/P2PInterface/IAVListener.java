// Stands in for the camera vendor SDK's IAVListener (frames and playback clock from a device).
package com.welteren.gcd10000.core.P2PInterface;

import android.graphics.Bitmap;

public interface IAVListener {
    void updateAVInfo(String did, int channel, int type, int value, String info);

    void updateMoreDataAVInfo(String did, int channel, byte[] data, int sub, int head, int attr, int width, int height, int timestamp);

    void updateMoreDataAVInfoDate(String did, int channel, int timeSeconds, byte positionId);

    void updateMoreYUVFrame(String did, int channel, byte[] yuv, int width, int height, int frameRate, String info);

    void updateMoreVFrame(String did, int channel, Bitmap bitmap);
}
