/*
 * Implements IAVListener with empty bodies, so a subclass overrides only the callbacks it needs.
 * The one callback with behavior, updateMoreYUVFrame, passes each YUV frame's width and height on
 * to updateMonitorSize.
 */
package com.velleno.hiai.live;

import android.graphics.Bitmap;

import com.welteren.gcd10000.core.P2PInterface.IAVListener;

public class IAVListenerWrapper implements IAVListener {
    @Override
    public void updateAVInfo(String did, int channel, int type, int value, String info) {

    }

    @Override
    public void updateMoreDataAVInfo(String did, int channel, byte[] data, int sub, int head, int attr, int width, int height, int timestamp) {

    }

    @Override
    public void updateMoreYUVFrame(String did, int channel, byte[] yuv, int width, int height, int frameRate, String info) {
        updateMonitorSize(width, height);
    }

    @Override
    public void updateMoreVFrame(String did, int channel, Bitmap bitmap) {

    }

    /**
     * Empty hook that updateMoreYUVFrame feeds with every frame's size; override it to react to
     * frame dimensions.
     */
    public void updateMonitorSize(int width, int height){

    }

    @Override
    public void updateMoreDataAVInfoDate(String did, int channel, int timeSeconds, byte positionId) {

    }
}
