/*
 * Holds a progress value and a maximum, and redraws whenever either is set. onDraw draws a grey
 * full ring, then a blue arc starting at twelve o'clock that covers progress divided by maximum of
 * the circle, then a centred whole-number percentage.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise from the top by progress out of the maximum, with the percentage inside. */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        // The stroke is centred on the oval's outline, so subtracting its width keeps the whole
        // ring inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        RectF ring = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.parseColor("#03A9F4"));
        // A maximum of zero or less gives 0%, and progress above the maximum is capped at full.
        // For example, 30 of 200 gives 0.15, a 54° arc and "15%".
        float fraction = maxProgress > 0 ? Math.min(1f, progress / (float) maxProgress) : 0;
        canvas.drawArc(ring, -90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text sits centred vertically.
        canvas.drawText((int) (fraction * 100) + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
