/*
 * Maps touches on one view to start and stop calls, suited to holding a control down. A press
 * calls onStart; release or cancel calls onStop; moves and other actions are ignored.
 */
package com.velleno.hiai.controller.helper;

import android.view.MotionEvent;
import android.view.View;

public class PtzTouchWrapper {
    View mView;

    public PtzTouchWrapper(View view) {
        mView = view;
    }

    public void setPtzTouchCallback(final OnPtzTouchCallback callback) {
        // Every touch is consumed; the callback is captured per call, may be null, and calling
        // again replaces the earlier listener.
        mView.setOnTouchListener((v, event) -> {
            handleTouchEvent(event, callback);
            return true;
        });
    }

    private void handleTouchEvent(MotionEvent event, OnPtzTouchCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callback != null) {
                    callback.onStart();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) {
                    callback.onStop();
                }
                break;
        }
    }

    public interface OnPtzTouchCallback {
        void onStart();

        void onStop();
    }
}
