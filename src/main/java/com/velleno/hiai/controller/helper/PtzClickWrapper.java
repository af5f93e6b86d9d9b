/*
 * Turns raw touches on one view into either a click or a long-press start and stop pair, split by
 * a 400 ms threshold. A press schedules the long-press start on the view. Release or cancel before
 * the threshold counts as a click and cancels the pending start; a later release ends the long
 * press.
 */
package com.velleno.hiai.controller.helper;

import android.view.MotionEvent;
import android.view.View;

public class PtzClickWrapper {
    /**
     * Threshold in milliseconds, used both for the posted delay and for the press-duration check.
     */
    public static final int LONG_CLICK_INTERVAL_TIME = 400;
    private View mView;
    private long mStartTime;
    private OnPtzClickListener mClickListener;

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            mClickListener.onLongClickStart();
        }
    };

    public PtzClickWrapper(View view) {
        mView = view;
    }

    public void setPtzClickListener(final OnPtzClickListener listener) {
        mClickListener = listener;
        // Returning true consumes every touch, so the view's own click handling never runs; the
        // listener must be set before touches arrive because the runnable calls it without a null
        // check.
        mView.setOnTouchListener((v, event) -> {
            handleTouchEvent(event);
            return true;
        });
    }

    private void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartTime = System.currentTimeMillis();
                mView.postDelayed(delayRunnable, LONG_CLICK_INTERVAL_TIME);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long endTime = System.currentTimeMillis();
                // Release after 250 ms gives onClick and removes the pending start; release after
                // 600 ms means the start already fired at 400 ms, so onLongClickStop pairs with
                // it. Cancel is handled the same way as release.
                if (endTime - mStartTime < LONG_CLICK_INTERVAL_TIME) {
                    mClickListener.onClick();
                    mView.removeCallbacks(delayRunnable);
                } else {
                    mClickListener.onLongClickStop();
                }
                break;
        }
    }

    public interface OnPtzClickListener {
        void onClick();

        void onLongClickStart();

        void onLongClickStop();
    }
}
