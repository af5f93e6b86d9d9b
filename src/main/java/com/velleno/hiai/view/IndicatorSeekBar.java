/*
 * A seek bar that draws its current progress number in white above the thumb position and sends a
 * computed horizontal offset to a listener on every draw. The constructor fixes the horizontal
 * padding at 25 dp and forwards start and stop tracking events to the listener. Progress is not
 * reported from onProgressChanged but from onDraw, so the callback fires on each redraw along with
 * the offset. mPaddingHorizontal and mThumbWidth are fixed at construction, and both the text
 * position and the offset depend on them.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.velleno.hiai.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

    /**
     * Field initializers run after the superclass constructor, so getResources() can already be
     * used here.
     */
    private int mThumbWidth = getThumbWidth();
    /**
     * At density 3.0 this is 75 px. It serves both as the view's left and right padding and as the
     * track inset in onDraw.
     */
    private int mPaddingHorizontal = dp2px(25);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setTextSize(sp2px(14));
        // Replaces any horizontal padding from XML so that the real padding matches the inset used
        // in onDraw.
        setPadding(mPaddingHorizontal, 0, mPaddingHorizontal, 0);

        // This calls the inherited setter, because its argument is a plain
        // OnSeekBarChangeListener. A caller passing another plain listener would replace it and
        // end the start/stop forwarding.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            // Left empty because progress is reported from onDraw together with the offset.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String progress = getProgress() + "";
        mPaint.getTextBounds(progress, 0, progress.length(), mProgressTextRect);
        int min = 0;
        // getMin only exists from API 26 (O); on older versions the range is taken to start at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            min = getMin();
        }
        // The fraction of the range covered, from 0 to 1. For example, min 0, max 100 and progress
        // 25 give 0.25.
        float thumbCenterX = (getProgress() - min) / (float) (getMax() - min);
        // Centres the text on that fraction of the padded track. A width of 1000 and padding of 75
        // put the centre at 75 + 850 * 0.25 = 287.5, minus half the text width.
        float startX = mPaddingHorizontal + (getWidth() - 2 * mPaddingHorizontal) * thumbCenterX - mProgressTextRect.width() / 2;
        // The baseline is half the height plus half the text height, which roughly centres the
        // digits vertically.
        float y = getHeight() / 2f + mProgressTextRect.height() / 2f;
        canvas.drawText(progress, startX, y, mPaint);

        if (mIndicatorSeekBarChangeListener != null) {
            float left = getWidth() * thumbCenterX;
            // The term (2 * padding - thumb) / 2 uses integer division. With width 1000, fraction
            // 0.25, padding 75 and thumb 60, left is 250 - 45 - 15 = 190.
            left = left - (2 * mPaddingHorizontal - mThumbWidth) / 2 - mThumbWidth * thumbCenterX;
            mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(), left);
        }
    }

    /**
     * An overload, not an override: it only stores the indicator listener and leaves the inherited
     * listener in place.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener onIndicatorSeekBarChangeListener) {
        mIndicatorSeekBarChangeListener = onIndicatorSeekBarChangeListener;
    }

    private int getThumbWidth() {
        return (int) getResources().getDimension(R.dimen.seekbar_thumb_width);
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public interface OnIndicatorSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float left);
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
    }
}
