/*
 * Draws a countdown gauge: a fixed background arc of 250 degrees with a coloured arc on top that
 * shrinks by one step each second, and reports the remaining time to one listener. setMaxTime must
 * run before updateView, because it sets the full sweep, the second count and the per-second step.
 * The main-thread handler subtracts that step on each heartbeat, redraws, posts itself again one
 * second later and notifies the listener. When the count drops below zero it reports arrival and
 * stops posting. destroy only removes the pending heartbeat, so the angle and count keep their
 * values.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class TimerCountdownView extends View {
    //默认数值///////////////////////////////////////////////////
    int mMaxSeconds = 0; //最大时间的秒
    /**
     * Degrees taken off the outer arc per second; for example, 250 degrees over 100 seconds gives
     * 2.5.
     */
    float mRateAngle = 0f;//每个单位的时间对应的角度

    /**
     * Sweep the outer arc still draws; it stays 0 until setMaxTime, so the outer arc is invisible
     * before then.
     */
    private float mMaxAngle = 0f;//最大的角度
    private final static int mDelayTime = 1000;

    //外圆变量///////////////////////////////////////////////////////////////////
    private float mOutCircleWidth = 6f;//外线宽度
    private int mOutCircleColor = 0xff71c297;//外圆颜色
    /**
     * Canvas angles start at three o'clock and run clockwise, so 145 plus 250 ends at 35 degrees,
     * leaving a 110-degree opening centred at the bottom.
     */
    private float mOutStartAngle = 145f;//外圆开始角度
    private float mOutSweepAngle = 250f;//外圆划过角度
    /**
     * Extra inset of the inner track beyond the outer stroke width.
     */
    private final static float mOutAndInPadding = 12f;
    private RectF mOutOval = new RectF();
    Paint mOutPaint = new Paint();

    //内圆变量///////////////////////////////////////////////////////////////////
    private float mInCircleWidth = 10f;//内圆宽度
    private int mInCircleColor = 0xfff5f5f5;//内圆颜色
    private float mInStartAngle = 145f;//内圆开始角度
    private float mInSweepAngle = 250f;//内圆划过角度
    private RectF mInOval = new RectF();
    Paint mInPaint = new Paint();

    private static final int mActionHeartbeat = 100;

    /**
     * Bound to the main looper, so invalidate and every listener call run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == mActionHeartbeat) {
                // The step is applied before the count is checked. With 60 seconds, the first
                // message leaves 59 and reports "00:59". The message that brings the count to 0
                // still redraws and posts again. The 61st message takes it to -1 and reports
                // arrival.
                mMaxAngle = mMaxAngle - mRateAngle;
                mMaxSeconds--;
                if (mMaxSeconds >= 0) {
                    invalidate();
                    mHandler.sendEmptyMessageDelayed(mActionHeartbeat, mDelayTime);
                    if (mListener != null) {
                        mListener.onCountDown(showTheTimer(mMaxSeconds));
                        mListener.onTimeArrive(false);
                    }
                } else if (mListener != null) {
                    // No new post here, so the countdown ends on this message.
                    mListener.onTimeArrive(true);
                }
            }
        }
    };

    public TimerCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mOutPaint = new Paint();
        mOutPaint.setColor(mOutCircleColor);
        mOutPaint.setStyle(Paint.Style.STROKE);
        mOutPaint.setAntiAlias(true);
        mOutPaint.setStrokeWidth(mOutCircleWidth);

        mInPaint = new Paint();
        mInPaint.setColor(mInCircleColor);
        mInPaint.setAntiAlias(true);
        mInPaint.setStyle(Paint.Style.STROKE);
        mInPaint.setStrokeWidth(mInCircleWidth);
    }

    /**
     * 开始倒计时
     */
    public void updateView() {
        // Posts with no delay, so the first step happens at once; each later step is posted by the
        // handler itself.
        mHandler.sendEmptyMessage(mActionHeartbeat);
    }

    /**
     * 停止倒计时
     */
    public void destroy() {
        // Cancels only the queued heartbeat; angle, count and listener are left as they are.
        mHandler.removeMessages(mActionHeartbeat);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inner track is drawn first so that the outer progress arc paints over it.
        drawInCircle(canvas);
        drawOutCircle(canvas);
    }

    public void drawInCircle(Canvas canvas) {
        // Square inset of the outer stroke width plus padding, 18 pixels by default. Right and
        // bottom both come from getHeight, so the track is sized by the view height alone.
        mInOval.left = mOutCircleWidth + mOutAndInPadding;
        mInOval.top = mInOval.left;
        mInOval.right = getHeight() - mInOval.left;
        mInOval.bottom = getHeight() - mInOval.top;
        canvas.drawArc(mInOval, mInStartAngle, mInSweepAngle, false, mInPaint);
    }

    public void drawOutCircle(Canvas canvas) {
        // For a 200 by 200 view with default widths, the outer oval spans 7 to 187 horizontally
        // and 13 to 181 vertically.
        mOutOval.left = mOutCircleWidth + 1;
        mOutOval.top = mOutOval.left + mOutCircleWidth;
        mOutOval.right = getWidth() - mOutOval.left - mOutCircleWidth;
        mOutOval.bottom = getHeight() - mOutOval.top - mOutCircleWidth;
        // The sweep is the remaining angle, so the arc shortens from its far end back toward the
        // 145-degree start.
        canvas.drawArc(mOutOval, mOutStartAngle, mMaxAngle, false, mOutPaint);
    }


    /**
     * 最大时间
     */
    public void setMaxTime(double mSeconds) {
        // Each call restores the full sweep, so calling it again restarts the gauge from full.
        mMaxAngle = mOutSweepAngle;
        // The argument is multiplied by 60, so 1.5 gives 90 seconds and a step of 250/90, about
        // 2.78 degrees; the int cast drops any fraction of a second.
        int maxSeconds = (int) (mSeconds * 60);
        mMaxSeconds = maxSeconds;
        mRateAngle = mMaxAngle / maxSeconds;
    }

    /**
     * 外圆颜色
     */
    public void setOutCicleColor(int color) {
        mOutCircleColor = color;
        // The setters only change the paint and give no invalidate, so the new look shows at the
        // next draw.
        mOutPaint.setColor(mOutCircleColor);
    }

    /**
     * 外圆宽度
     */
    public void setOutCicleWidth(int circleWidth) {
        mOutCircleWidth = circleWidth;
        // The outer width also sets both ovals' insets the next time they are drawn.
        mOutPaint.setStrokeWidth(mOutCircleWidth);
    }

    /**
     * 内圆颜色
     */
    public void setInCicleColor(int color) {
        mInCircleColor = color;
        mInPaint.setColor(mInCircleColor);
    }

    /**
     * 内圆宽度
     */
    public void setInCicleWidth(int circleWidth) {
        mInCircleWidth = circleWidth;
        mInPaint.setStrokeWidth(mInCircleWidth);
    }

    /**
     * Formats whole seconds as zero-padded minutes and seconds: 125 gives "02:05", minutes have no
     * cap so 6000 gives "100:00", and negatives give "00:00".
     */
    public static final String showTheTimer(int seconds) {
        if (seconds >= 0) {
            int minute = seconds / 60;
            int second = seconds % 60;
            return String.format("%02d:%02d", minute, second);
        }
        return "00:00";
    }


    /****************************************
     * 监听
     ****************************************/
    public interface CountdownTimerListener {
        /**
         * Gets false on every tick with time left and true once the count passes zero.
         */
        void onTimeArrive(boolean isArrive);

        void onCountDown(String time);
    }

    private CountdownTimerListener mListener;

    /**
     * Holds a single listener: a new one replaces the old, and null stops all callbacks.
     */
    public void addCountdownTimerListener(CountdownTimerListener listener) {
        this.mListener = listener;
    }
}
