/*
 * Stores the cross-hair as fractions fx and fy of the view size, starting at the centre. Touch
 * moves update the fractions and redraw, and onDraw scales them back to pixels, so the mark keeps
 * its relative place when the view is resized. A gesture calls the listener's down, move and up
 * methods in that order.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cross-hair over the video that the user drags to aim the gun camera. Each move reports the
 * cross-hair's position as fractions (0..1) of the view's width and height.
 */
public class MuzzleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fx = 0.5f, fy = 0.5f;
    private OnMuzzleViewMoveListener listener;

    public MuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        // The stroke is 2dp, converted to pixels through the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setOnMuzzleViewMoveListener(OnMuzzleViewMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout, a zero size would make the division below divide by zero; returning false
        // declines the whole gesture.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onViewDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..1. For example, on a 400-pixel-wide view a finger at x = -20 gives
                // 0 and one at x = 300 gives 0.75.
                fx = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
                fy = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                invalidate();
                if (listener != null) {
                    listener.onViewMove(fx, fy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onViewUp();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a circle of radius 16dp, with horizontal and vertical lines reaching twice that
        // radius on each side of the centre.
        float x = fx * getWidth(), y = fy * getHeight();
        float r = 16 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, r, paint);
        canvas.drawLine(x - 2 * r, y, x + 2 * r, y, paint);
        canvas.drawLine(x, y - 2 * r, x, y + 2 * r, paint);
    }

    public interface OnMuzzleViewMoveListener {
        void onViewMove(float x, float y);

        void onViewDown();

        void onViewUp();
    }
}
