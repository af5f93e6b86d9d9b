package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A wheel inside a scroll view: while it is touched the scroll view does not take the drag. */
public class WheelViewAndScollView extends WheelView {

    public WheelViewAndScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
