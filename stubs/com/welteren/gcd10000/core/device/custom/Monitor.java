// Stands in for the camera vendor SDK's Monitor: the live/playback view that draws the I420 frames it is given.
package com.welteren.gcd10000.core.device.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.welteren.core.FfmpegIF;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;

/**
 * Frames arrive on the SDK's threads; each is kept (m_yuvDatas for snapshots), converted to a bitmap
 * and drawn scaled to the view, with the digital zoom (glRenderer.m_rate: scale = m_rate / 4 + 1,
 * 0..60) centred. The picture is drawn in the view layer so it also shows in a screenshot of the window.
 */
public class Monitor extends SurfaceView implements IAVListener {
    public static class GLRenderer {
        public float m_rate;
    }

    public byte[] m_yuvDatas;
    public int m_width;
    public int m_height;
    public int NotDataTime;
    public boolean isPTZCap;
    public boolean support_zoom = true;
    public boolean support_zoom_temp = true;
    public String DID;
    public int mchannel;
    public final GLRenderer glRenderer = new GLRenderer();

    private Bitmap frame;
    private Runnable zoomChangedListener;
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public Monitor(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public String getDID() { return DID; }

    public void setDID(String did) { DID = did; }

    public int getMchannel() { return mchannel; }

    public void setMchannel(int channel) { mchannel = channel; }

    /** Converts an I420 frame to a bitmap; null without data. */
    public static Bitmap convertBitmap(byte[] yuv, int width, int height) {
        if (yuv == null || width <= 0 || height <= 0 || yuv.length < width * height * 3 / 2) return null;
        int[] argb = new int[width * height];
        FfmpegIF.i420ToArgb(yuv, argb, width, height);
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void updateAVInfo(String did, int channel, int type, int value, String info) {
    }

    @Override
    public void updateMoreDataAVInfo(String did, int channel, byte[] data, int sub, int head, int attr, int width, int height, int timestamp) {
    }

    @Override
    public void updateMoreDataAVInfoDate(String did, int channel, int timeSeconds, byte positionId) {
    }

    @Override
    public void updateMoreYUVFrame(String did, int channel, byte[] yuv, int width, int height, int frameRate, String info) {
        NotDataTime = 0;
        m_yuvDatas = yuv;
        m_width = width;
        m_height = height;
        Bitmap bmp = convertBitmap(yuv, width, height);
        if (bmp != null) {
            setFrame(bmp);
        }
    }

    @Override
    public void updateMoreVFrame(String did, int channel, Bitmap bitmap) {
        setFrame(bitmap);
    }

    private synchronized void setFrame(Bitmap bmp) {
        frame = bmp;
        postInvalidate();
    }

    public synchronized Bitmap getFrame() {
        return frame;
    }

    public void clearDraw() {
        clearDraw(true);
    }

    public void clearDraw(boolean clearData) {
        if (clearData) {
            m_yuvDatas = null;
            m_width = 0;
            m_height = 0;
        }
        setFrame(null);
    }

    public void clearDrawByBitmap() {
        setFrame(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    public void setZoomOut() {
        glRenderer.m_rate = 0;
        zoomChanged();
    }

    /** One zoom step in or out; returns the new rate. */
    public float zoomWithoutMotionEvent(boolean in, int step) {
        if (support_zoom) {
            float r = glRenderer.m_rate + (in ? step : -step);
            glRenderer.m_rate = Math.max(0, Math.min(60, r));
            zoomChanged();
        }
        return glRenderer.m_rate;
    }

    public void setZoomChangedListener(Runnable listener) {
        zoomChangedListener = listener;
    }

    private void zoomChanged() {
        postInvalidate();
        if (zoomChangedListener != null) zoomChangedListener.run();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event) || support_zoom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bmp = getFrame();
        if (bmp == null) {
            canvas.drawColor(Color.BLACK);
            return;
        }
        float scale = glRenderer.m_rate / 4f + 1f;
        int w = (int) (bmp.getWidth() / scale), h = (int) (bmp.getHeight() / scale);
        int x = (bmp.getWidth() - w) / 2, y = (bmp.getHeight() - h) / 2;
        src.set(x, y, x + w, y + h);
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bmp, src, dst, null);
    }
}
