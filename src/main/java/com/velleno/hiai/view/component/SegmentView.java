/*
 * Draws a horizontal track with evenly spaced ticks, optional labels under the ticks and a round
 * thumb that the user drags and that snaps to the nearest tick on release. The tick count,
 * selected index and labels come from setters. A global-layout listener records the view size and
 * moves the thumb whenever the size changes, because positions computed before layout used a width
 * of zero. mPointX is shared by the setters, the layout listener, drawing and touch handling.
 * mSegmentIndex is updated on release and reported through OnSelectedListener.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velleno.hiai.utils.ScreenUtils;

public class SegmentView extends View {
    private Context mContext;
    private OnSelectedListener mOnSelectedListener;
    private Paint mPaint;
    private Paint mPointPaint;
    private Paint mTextPaint;
    private float mWidth;
    private float mHeight;
    private float mPadding;
    private float mPointRadius;
    private float mPointX;
    /**
     * The size values named in capitals are passed through ScreenUtils.dip2px in initData before
     * use; the two colours are used directly as ARGB ints.
     */
    private int LINE_WIDTH = 2;
    private int TEXT_SIZE = 14;
    /**
     * Holds the number of gaps, one less than the count given to setSegmentNum, so ticks are drawn
     * for indices 0 through mSegmentNum inclusive; for example, setSegmentNum(5) stores 4.
     */
    private int mSegmentNum;
    private int mSegmentIndex;
    private int mSegmentHeight;
    private int SEGMENT_HEIGHT = 7;
    private int POINT_RADIUS = 9;
    private int POINT_COLOR = 0xFF5F8ADE;
    private int TEXT_COLOR = 0xFF303030;
    private int PADDING = 36;
    private CharSequence[] mNames;

    public SegmentView(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    private void initData() {
        mPaint = new Paint();
        mPaint.setColor(0xFFE1E1E1);
        mPaint.setStrokeWidth(ScreenUtils.dip2px(mContext, LINE_WIDTH));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mPointPaint = new Paint();
        mPointPaint.setColor(POINT_COLOR);
        mPointPaint.setShadowLayer(5, 0, 1, POINT_COLOR);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(ScreenUtils.dip2px(mContext, TEXT_SIZE));

        mSegmentHeight = ScreenUtils.dip2px(mContext, SEGMENT_HEIGHT);
        mPointRadius = ScreenUtils.dip2px(mContext, POINT_RADIUS);
        mPadding = ScreenUtils.dip2px(mContext, PADDING);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass and updates mWidth, mHeight and the point when the size
                // changes.
                if (getWidth() != mWidth || getHeight() != mHeight) {
                    mWidth = getWidth();
                    mHeight = getHeight();
                    if (mSegmentNum > 0) {
                        // Every tick position uses this formula: the padding plus the track length
                        // divided by the gap count, times the index. For example, a width of 400
                        // and padding of 36 give a 328 track, so with 4 gaps of 82 each, index 2
                        // sits at 200.
                        mPointX = mPadding + (mWidth - 2 * mPadding) / mSegmentNum * mSegmentIndex;
                    }
                    invalidate();
                }
            }
        });
    }

    public void setSegmentNum(int segmentNum) {
        this.mSegmentNum = segmentNum - 1;
        invalidate();
    }

    public void setSegmentIndex(int segmentIndex) {
        this.mSegmentIndex = segmentIndex;
        // Before layout mWidth is still 0, so this position is only provisional; the layout
        // listener recomputes it once the real width is known.
        if (mSegmentNum > 0) {
            mPointX = mPadding + (mWidth - 2 * mPadding) / mSegmentNum * segmentIndex;
        }
        invalidate();
    }

    public void setValueNames(CharSequence[] names) {
        this.mNames = names;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has a size and a gap count, which also keeps the
        // per-tick division from dividing by a zero count.
        if (mWidth != 0 && mHeight != 0 && mSegmentNum != 0) {
            drawSegment(canvas);
            drawPoint(canvas);
        }
    }

    private void drawSegment(Canvas canvas) {
        canvas.drawLine(mPadding, mHeight / 2, mWidth - mPadding, mHeight / 2, mPaint);
        for (int i = 0; i <= mSegmentNum; i += 1) {
            float pointX = mPadding + (mWidth - 2 * mPadding) / mSegmentNum * i;
            canvas.drawLine(pointX, mHeight / 2, pointX, mHeight / 2 - mSegmentHeight, mPaint);
            drawText(canvas, pointX, i);
        }
    }

    private void drawText(Canvas canvas, float itemX, int i) {
        if (mNames == null || mNames.length == 0) {
            return;
        }
        // Labels are indexed by tick, so a non-empty names array needs at least mSegmentNum + 1
        // entries.
        String name = mNames[i].toString();
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(name, 0, name.length(), bounds);
        float rectW = bounds.width();
        float rectH = bounds.height();
        // Centres the label on its tick, shifted 4 px further left, with its baseline 10 px above
        // the bottom edge.
        float textX = itemX - rectW / 2f - 4;
        float textY = mHeight - 10;
        canvas.drawText(name, textX, textY, mTextPaint);
    }

    private void drawPoint(Canvas canvas) {
        if (mPointX == 0) {
            mPointX = mPadding + (mWidth - mPadding * 2) / mSegmentNum * mSegmentIndex;
        }
        canvas.drawCircle(mPointX, mHeight / 2, mPointRadius, mPointPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                // While the finger is down, the thumb follows it only inside the padded track;
                // outside the track it stays where it was.
                if (eventX >= mPadding && eventX <= mWidth - mPadding) {
                    mPointX = eventX;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // snap the point to the nearest segment
                eventX = event.getX();
                // Clamping to the track ends keeps the rounded index between 0 and mSegmentNum.
                eventX = eventX < mPadding ? mPadding : eventX;
                eventX = eventX > mWidth - mPadding ? mWidth - mPadding : eventX;
                float eventXNext = eventX - mPadding;
                float eventNameW = (mWidth - mPadding * 2) / mSegmentNum;
                // Math.rint rounds halves to the even integer. For example, with 82 px gaps and
                // padding of 36, a release at x 160 gives 124 / 82 ≈ 1.51, which becomes index 2
                // with the thumb at 200.
                float nextX = (int) Math.rint(eventXNext / eventNameW);
                mSegmentIndex = (int) (nextX);
                mPointX = nextX * eventNameW + mPadding;
                invalidate();
                // Fires on every release or cancel, even when the index did not change.
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(mSegmentIndex);
                }
                break;
        }
        // Returning true consumes the down event, so this view keeps receiving the move and up
        // events that follow.
        return true;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(int segmentIndex);
    }
}
