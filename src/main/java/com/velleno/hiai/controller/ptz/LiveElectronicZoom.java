/*
 * Drives digital zoom on the live monitor from a plus button, a minus button and a text label.
 * Single taps change the zoom by one step. A long press repeats the step on a timer until the
 * renderer's rate reaches its bound. The rate returned by the monitor, or reported by its zoom
 * listener, is stored in one shared field, and the label is redrawn from that field.
 */
package com.velleno.hiai.controller.ptz;

import android.view.View;
import android.widget.TextView;

import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.controller.helper.PtzClickWrapper;

import java.text.DecimalFormat;

public class LiveElectronicZoom extends BaseLiveController {
    private View ivZoomPlus, ivZoomReduce;
    private TextView tvZoomText;

    public LiveElectronicZoom(View root, View plus,View reduce,TextView zoomText) {
        super(root);
        this.ivZoomPlus = plus;
        this.ivZoomReduce = reduce;
        this.tvZoomText = zoomText;
    }

    /**
     * Holds the raw renderer rate, not the shown factor. Both click listeners and the monitor's
     * zoom listener overwrite it, and the long-press loops read it to decide when to stop.
     */
    float mMagnify = 0;

    @Override
    protected void initData() {
        // Seeds the label from the renderer's current rate. The listener then keeps the field and
        // the label in step when the zoom changes outside these buttons.
        mMagnify = mMonitor.glRenderer.m_rate;
        setZoomText(mMagnify);
        mMonitor.setZoomChangedListener(() -> {
            mMagnify = mMonitor.glRenderer.m_rate;
            setZoomText(mMagnify);
        });
        new PtzClickWrapper(ivZoomPlus)
                .setPtzClickListener(new PtzClickWrapper.OnPtzClickListener() {
                    SafeRepeat safeRepeat;

                    @Override
                    public void onClick() {
                        // The monitor returns the new rate after a zoom-in step of 4. That
                        // returned value is stored, not a locally computed one.
                        mMagnify = mMonitor.zoomWithoutMotionEvent(true, 4);
                        setZoomText(mMagnify);
                    }

                    @Override
                    public void onLongClickStart() {
                        // Each long press makes a new repeater tied to the plus view, so the stop
                        // handler only ends the latest run.
                        safeRepeat = new SafeRepeat(ivZoomPlus);
                        safeRepeat.repeat(100, () -> {
                            // The check uses exact float equality with 60. A rate of 60 shows as
                            // 60/4+1 = 16.0x, and the loop stops itself at that point.
                            if (mMagnify == 60) {
                                safeRepeat.stop();
                                return;
                            }
                            mMagnify = mMonitor.zoomWithoutMotionEvent(true, 4);
                            setZoomText(mMagnify);
                        });
                    }

                    @Override
                    public void onLongClickStop() {
                        // A stop can arrive before any long press has started, so the repeater may
                        // still be null.
                        if (safeRepeat != null) {
                            safeRepeat.stop();
                        }
                    }
                });

        new PtzClickWrapper(ivZoomReduce)
                .setPtzClickListener(new PtzClickWrapper.OnPtzClickListener() {
                    SafeRepeat safeRepeat;

                    @Override
                    public void onClick() {
                        mMagnify = mMonitor.zoomWithoutMotionEvent(false, 4);
                        setZoomText(mMagnify);
                    }

                    @Override
                    public void onLongClickStart() {
                        safeRepeat = new SafeRepeat(ivZoomReduce);
                        safeRepeat.repeat(100, () -> {
                            // A rate of 0 is the floor and shows as 1.0x. The zoom-out loop stops
                            // itself there.
                            if (mMagnify == 0) {
                                safeRepeat.stop();
                                return;
                            }
                            mMagnify = mMonitor.zoomWithoutMotionEvent(false, 4);
                            setZoomText(mMagnify);
                        });
                    }

                    @Override
                    public void onLongClickStop() {
                        if (safeRepeat != null) {
                            safeRepeat.stop();
                        }
                    }
                });
    }

    private void setZoomText(float mMagnify) {
        String zoomText = getZoomText(mMagnify);
        tvZoomText.setText(zoomText + "x");
    }

    /**
     * Maps the raw rate to a one-decimal factor. For example, a rate of 6 gives 6/4+1 = 2.5, so
     * the label reads "2.5x", and a rate of 0 reads "1.0x".
     */
    private String getZoomText(float mMagnify) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(mMagnify/4.0f+1);
    }
}
