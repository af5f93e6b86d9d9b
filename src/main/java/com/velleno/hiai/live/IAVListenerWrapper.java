package com.velleno.hiai.live;

import android.graphics.Bitmap;

import com.welteren.gcd10000.core.P2PInterface.IAVListener;

/**
 * Adapter with empty callbacks, so subclasses override only what they need.
 */
public class IAVListenerWrapper implements IAVListener {
    @Override
    public void updateAVInfo(String s, int i, int i1, int i2, String s1) {

    }

    @Override
    public void updateMoreDataAVInfo(String s, int i, byte[] bytes, int i1, int i2, int i3, int i4, int i5, int i6) {

    }

    @Override
    public void updateMoreYUVFrame(String s, int i, byte[] bytes, int width, int height, int i3, String s1) {
        // Every YUV frame passes its width and height to this hook.
        updateMonitorSize(width, height);
    }

    @Override
    public void updateMoreVFrame(String s, int i, Bitmap bitmap) {

    }

    /**
     * No-op by default; runs on every YUV frame.
     */
    public void updateMonitorSize(int width, int height){

    }

    @Override
    public void updateMoreDataAVInfoDate(String s, int i, int i1, byte b) {

    }
}
