package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.utils.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal playback time line: the time under the middle line is the current time, the
 * recordings are drawn as bars. Dragging right goes back in time by MS_PER_DP for each dp; while
 * dragging the listener sees updatePlay(time, true), and when a drag is let go updatePlay(time, false)
 * to seek.
 * Between a non-zero start and end the time stays inside them.
 */
public class ZFTimeLine extends View {
    /** Milliseconds one dp of the line stands for (one hour on 120 dp). */
    public static final long MS_PER_DP = 30_000L;
    public boolean isRecording;
    protected long currentTime = System.currentTimeMillis();
    protected List<RemoteFile> files;
    private long startTime, endTime;
    private boolean isTouching, moved;
    private float lastX;
    private OnTimeSeeklistener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public ZFTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCalstuff(long middleTime, List<RemoteFile> files, long startTime, long endTime) {
        this.files = files;
        this.startTime = startTime;
        this.endTime = endTime;
        if (!isTouching) {
            currentTime = middleTime;
        }
        invalidate();
    }

    public boolean getIsTouching() {
        return isTouching;
    }

    public void setOnTimeSeeklistener(OnTimeSeeklistener listener) {
        this.listener = listener;
    }

    private float msPerPx() {
        return MS_PER_DP / density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                moved = false;
                lastX = event.getX();
                if (listener != null) {
                    listener.removeCallback();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                currentTime -= (long) ((event.getX() - lastX) * msPerPx());
                lastX = event.getX();
                if (endTime > startTime) {
                    currentTime = Math.max(startTime, Math.min(endTime, currentTime));
                }
                invalidate();
                if (listener != null) {
                    listener.updatePlay(currentTime, true);
                    listener.setVisibility(true, TimeUtils.long2String(currentTime));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                if (listener != null) {
                    // A tap without a drag seeks nowhere.
                    if (moved) {
                        listener.updatePlay(currentTime, false);
                    }
                    listener.setVisibility(false, TimeUtils.long2String(currentTime));
                    listener.addCallback();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getWidth() / 2f;
        float msPerPx = msPerPx();
        int height = getHeight();
        if (files != null) {
            paint.setColor(isRecording ? Color.RED : Color.parseColor("#71c297"));
            for (RemoteFile file : files) {
                float left = middle + (file.getStartT() - currentTime) / msPerPx;
                float right = middle + (file.getEndT() - currentTime) / msPerPx;
                if (right >= 0 && left <= getWidth()) {
                    canvas.drawRect(left, height / 2f, right, height, paint);
                }
            }
        }
        // A tick every ten minutes, labelled on the hour.
        long step = 10 * 60_000L;
        long first = currentTime - (long) (middle * msPerPx);
        first -= Math.floorMod(first + java.util.TimeZone.getDefault().getOffset(first), step);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        paint.setColor(Color.GRAY);
        for (long t = first; t <= currentTime + middle * msPerPx; t += step) {
            float x = middle + (t - currentTime) / msPerPx;
            boolean hour = Math.floorMod(t + java.util.TimeZone.getDefault().getOffset(t), 3_600_000L) == 0;
            canvas.drawLine(x, 0, x, height / (hour ? 3f : 6f), paint);
            if (hour) {
                canvas.drawText(format.format(t), x, height / 2f - 2 * density, paint);
            }
        }
        paint.setColor(Color.RED);
        canvas.drawLine(middle, 0, middle, height, paint);
    }

    /** A point on the line, kept by a remote file for its start and end. */
    public static class TimeAlgorithm implements Serializable {
        public final long time;

        public TimeAlgorithm(long time) {
            this.time = time;
        }
    }

    public interface OnTimeSeeklistener {
        /** isViewed: the line is still being dragged; false once it is let go. */
        void updatePlay(long time, boolean isViewed);

        void setVisibility(boolean isShow, String time);

        void addCallback();

        void removeCallback();
    }
}
