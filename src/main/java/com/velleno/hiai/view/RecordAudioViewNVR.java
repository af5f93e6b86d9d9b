/*
 * Draws a circular progress arc that fills over about ten seconds once started. start launches a
 * background Timer that posts a message every 30 ms to a main-thread Handler. The Handler advances
 * the shared progress angle and asks for a redraw, and onDraw draws the arc only while
 * drawProgress is set. stop ends the timer, and resetProgress clears the arc.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.velleno.hiai.R;

import java.util.Timer;
import java.util.TimerTask;

public class RecordAudioViewNVR extends View {
    public static final int COUNT_MIN = 3;
    public static final int COUNT_MAX = 10;
    /**
     * Milliseconds between ticks. At 1.08 degrees per tick, a full circle takes 334 ticks, about
     * 10 s.
     */
    public static final int UPDATE_INTERNAL = 30;
    private final Paint mPaint;
    private int CIRCLE_R = 0;
    private final int CIRCLE_WIDTH = 30;
    private final Context context;
    private int progressColor; //进度条画笔颜色
    private float progressStrokeWidth; //进度条画笔宽度
    private float progress = 0; //当前圆弧弧度角（进度）
    private boolean drawProgress = false; //是否绘制进度条标志位
    private Timer progressTimer; //定时器，进度条更新
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so progress only changes there. A tick that passes 360
            // clamps it to 360 and cancels the timer.
            if (msg.what == 1) {
                progress = (float) (progress + 1.08);
                if (progress > 360) {
                    progress = 360;
                    progressTimer.cancel();
                }
                postInvalidate();
            }
        }
    };

    public RecordAudioViewNVR(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecordAudioViewNVR);
        //获取进度条颜色
        progressColor = ta.getColor(R.styleable.RecordAudioViewNVR_progress_color, getResources().getColor(R.color.theme_color));
        //获取进度条宽度，默认为6dp
        progressStrokeWidth = ta.getDimension(R.styleable.RecordAudioViewNVR_progress_strokewidth, dip2px(context, 6f));
        ta.recycle();
        this.context = context;
        // Half of 96 dp in pixels, e.g. 96 px at density 2.
        CIRCLE_R = dip2px(context, 96) / 2;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawProgress) {
            drawProgress(canvas);
        }
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;//获取当前手机的像素密度
        // Adding 0.5 before truncation rounds to nearest: 6 dp at density 2.75 gives 16.5 + 0.5,
        // so 17 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 开始进度动画
     */
    public void start() {
        // Cancelling the old timer and removing its queued ticks keeps a previous run from
        // advancing the new one.
        if (progressTimer != null) {
            progressTimer.cancel();
            mHandler.removeMessages(1);
        }
        resetProgress();
        drawProgress = true;
        // A daemon timer with no delay, so the first tick is posted at once.
        progressTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        progressTimer.schedule(task, 0, UPDATE_INTERNAL);
    }

    /**
     * 停止进度动画
     */
    public void stop() {
        // A stop within the last 18 degrees (past 342, about 9.5 s in) snaps to a full circle.
        // progressTimer is cancelled with no null check, so start must have run first.
        if (progress > 342) {
            progress = 360;
            postInvalidate();
        }
        progressTimer.cancel();
    }

    /**
     * 将进度重置0
     */
    public void resetProgress() {
        drawProgress = false;
        progress = 0;
        postInvalidate();
    }

    /**
     * 绘制进度条
     */
    private void drawProgress(Canvas canvas) {
        mPaint.setColor(progressColor);//进度条颜色
        mPaint.setStrokeWidth(progressStrokeWidth);
        // The oval sits 3 px inside the 2*CIRCLE_R square. The arc starts at -90 degrees, the top,
        // and sweeps clockwise by progress degrees.
        RectF oval = new RectF(3, 3, 2 * CIRCLE_R - 3, 2 * CIRCLE_R - 3);
        canvas.drawArc(oval, -90, progress, false, mPaint);
    }
}
