package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An OSD label the user drags over the preview. l, t, r, b hold its place inside the parent, kept
 * within 0..rightLimit and 0..bottomLimit; the touch callback hears when a drag starts and ends,
 * the move callback that the label was moved.
 */
public class MoveTextView extends AppCompatTextView {
    public int l, t, r, b;
    public int rightLimit, bottomLimit;
    private float lastX, lastY;
    private OnTouchCallback touchCallback;
    private OnMoveCallback moveCallback;

    public MoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchCallback(OnTouchCallback callback) {
        touchCallback = callback;
    }

    public void setOnMoveCallback(OnMoveCallback callback) {
        moveCallback = callback;
    }

    /** Places the label at the given edges. */
    public void updateLayout(int l, int r, int t, int b) {
        this.l = l;
        this.r = r;
        this.t = t;
        this.b = b;
        layout(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (touchCallback != null) {
                    touchCallback.onTouch(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - lastX), dy = (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                int left = Math.max(0, Math.min(rightLimit - getWidth(), getLeft() + dx));
                int top = Math.max(0, Math.min(bottomLimit - getHeight(), getTop() + dy));
                updateLayout(left, left + getWidth(), top, top + getHeight());
                if (moveCallback != null) {
                    moveCallback.onMove(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchCallback != null) {
                    touchCallback.onTouch(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchCallback {
        void onTouch(boolean touching);
    }

    public interface OnMoveCallback {
        void onMove(boolean moved);
    }
}
