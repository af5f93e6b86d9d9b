/*
 * Draws a horizontal line across the view that steps down each frame and wraps to the top. While
 * running, each draw schedules the next one about 16 ms later, and stop ends that chain at the
 * next draw.
 */
package com.velleno.hiai.view.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The line that sweeps down the crop box while scanning. */
public class RayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float position;

    public RayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float y = getHeight() * position;
        canvas.drawLine(0, y, getWidth(), y, paint);
        // position is a fraction of the height that grows by 0.01 a frame, so a sweep takes 100
        // frames; stop keeps it, so start resumes mid-way.
        position = (position + 0.01f) % 1f;
        postInvalidateDelayed(16);
    }
}
