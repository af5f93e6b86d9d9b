package com.velleno.hiai.utils.photoview.gestures;

import android.view.MotionEvent;

/**
 * The {@link GestureDetector} interface, implemented by specific gesture detectors.
 */
public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    /**
     * Receives the drag, fling and scale callbacks this detector produces.
     */
    public void setOnGestureListener(OnGestureListener listener);

}
