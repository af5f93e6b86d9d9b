/*
 * Overlay view that draws a 16 by 12 grid of thin interior lines. onMeasure derives cell sizes
 * from the parent's laid-out size when known, and otherwise from the view's own measured size.
 * onDraw makes the same choice so the lines span that area.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DetectionAreaGridView extends View {
    /**
     * Column and row counts used to divide the width and height into cells.
     */
    public final static int X_COUNT = 16;
    public final static int Y_COUNT = 12;
    private int mWidth;
    private int mHeight;
    private int mParentWidth;
    private int mParentHeight;
    private float intervalX;
    private float intervalY;

    public DetectionAreaGridView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's size can still be 0 during an early measure pass, in which case the view's
        // own measured size is used instead.
        ViewGroup parent = (ViewGroup) getParent();
        if (null != parent) {
            mParentWidth = parent.getWidth();
            mParentHeight = parent.getHeight();
        }
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        if (mParentWidth > 0 && mParentHeight > 0) {
            // For example, a 320 by 240 parent gives 20 by 20 pixel cells.
            intervalX = mParentWidth / (float) DetectionAreaGridView.X_COUNT;
            intervalY = mParentHeight / (float) DetectionAreaGridView.Y_COUNT;
            postInvalidate();
        } else if (mWidth > 0 && mHeight > 0) {
            intervalX = mWidth / (float) DetectionAreaGridView.X_COUNT;
            intervalY = mHeight / (float) DetectionAreaGridView.Y_COUNT;
            postInvalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#dfd7cd"));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        int width = 0;
        int height = 0;
        if (mParentWidth > 0 && mParentHeight > 0) {
            width = mParentWidth;
            height = mParentHeight;
        } else if (mWidth > 0 && mHeight > 0) {
            width = mWidth;
            height = mHeight;
        }
        // Starting at 1 and stopping before the count draws only the 15 inner vertical and 11
        // inner horizontal lines, leaving out the outer border.
        for (int i = 1; i < X_COUNT; i++) { // 垂直
            canvas.drawLine(i * intervalX, 0, i * intervalX, height, paint);
        }
        for (int i = 1; i < Y_COUNT; i++) { // 水平
            canvas.drawLine(0,i * intervalY , width, i * intervalY, paint);
        }
    }

}
