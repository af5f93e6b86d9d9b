/*
 * A view that draws a 270-degree arc track and a progress arc on top of it, which grows by one
 * step each second once start is called. The 270 degrees are split into 60 steps of 4.5 degrees
 * each, so the arc fills after 60 seconds and the timer then stops itself. stop can cancel the
 * timer earlier. Because mProgress is not reset in this code, a later start continues from the
 * current progress.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velleno.hiai.R;

import java.util.Timer;
import java.util.TimerTask;

public class ArcProgressBar extends View{

    private static final float STROKE_WIDTH = 8;

    /**
     * In Canvas.drawArc, 0 degrees is three o'clock and angles grow clockwise, so starting at 135
     * and sweeping 270 leaves a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private float mStartAngle;

    private Paint mBackgroundPaint;
    private float mBackgroundSweepAngle;

    private float mStep;
    private int mTotal;
    private int mProgress;
    private Paint mProgressPaint;
    private float mProgressSweepAngle;

    private RectF mRectF;

    private static final int TOTAL_STEP = 60;
    private Timer mTimer;
    private Context mContext;

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    private void initData(){
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(STROKE_WIDTH);
        mBackgroundPaint.setColor(mContext.getResources().getColor(R.color.progress_bg));

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(STROKE_WIDTH);
        mProgressPaint.setColor(mContext.getResources().getColor(R.color.colorPrimary));

        mStartAngle = START_ANGLE;
        mBackgroundSweepAngle = SWEEP_ANGLE;
        mTotal = TOTAL_STEP;
        // 270 / 60 gives 4.5 degrees per step.
        mStep = SWEEP_ANGLE / TOTAL_STEP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        float w = width - paddingLeft * 2;
        // The rectangle is derived from the width only. For example, width 200 and padding 10 give
        // w = 180 and RectF(10, 10, 190, 190).
        mRectF = new RectF(paddingLeft, paddingTop, paddingLeft + w, paddingTop + w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        // For example, progress 20 gives 20 × 4.5 = 90 degrees.
        float sweepAngle = mStep * mProgress;
        mProgressSweepAngle = sweepAngle;
        drawProgress(canvas, sweepAngle);
    }

    private void drawBackground(Canvas canvas){
        canvas.drawArc(mRectF, mStartAngle, mBackgroundSweepAngle, false, mBackgroundPaint);
    }

    private void drawProgress(Canvas canvas, float sweepAngle){
        canvas.drawArc(mRectF, mStartAngle, sweepAngle, false, mProgressPaint);
    }

    public void start(){
        // A second start while a timer exists does nothing, so only one timer ticks. The first
        // tick comes one second after start.
        if (mTimer == null){
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mProgress < mTotal){
                        mProgress++;
                        // The timer runs on its own thread, so the redraw is requested with
                        // postInvalidate, which may be called off the UI thread.
                        postInvalidate();
                    }else {
                        stop();
                    }
                }
            }, 1000, 1000);
        }
    }

    public void stop(){
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

}
