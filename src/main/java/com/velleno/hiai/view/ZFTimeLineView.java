package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

/** The time line of the dual-lens playback, which the player moves along as it plays. */
public class ZFTimeLineView extends ZFTimeLine {

    public ZFTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the line to the playing time unless the user is dragging it. */
    public void setValue(long time) {
        if (!getIsTouching()) {
            currentTime = time;
            invalidate();
        }
    }

    /** True while there are no recordings on the line. */
    public boolean isEmpty() {
        return files == null || files.isEmpty();
    }
}
