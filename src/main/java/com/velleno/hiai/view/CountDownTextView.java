package com.velleno.hiai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTextView extends AppCompatTextView {
    private static final int DEFAULT_TIME = 180;
    private String mInitText;
    private ValueAnimator mAnimator;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInitText = getText().toString();
    }

    public void startCountDown() {
        startCountDown(DEFAULT_TIME);
    }

    public void startCountDown(int totalSecond) {
        // second to mill
        final ValueAnimator animator = ValueAnimator.ofInt(totalSecond, 0);
        animator.setDuration(totalSecond * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int count = (int) animation.getAnimatedValue();
                setText(count + "s");
                if (count < 1) {
                    setText(mInitText);
                }
            }
        });

        animator.start();
        mAnimator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            setText(mInitText);
        }
    }

    public boolean isCountDowning() {
        return !TextUtils.equals(getText(), mInitText);
    }
}
