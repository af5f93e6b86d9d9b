/*
 * Shows and hides one of two MuzzleView overlays, one for landscape and one for portrait, and
 * forwards their move events as scaled integers. Visibility changes only go through while MS
 * tracker linkage is on. Each show posts a four-second callback on the main-thread handler that
 * toggles the overlay off again. Touching the view cancels that timer until it is released.
 */
package com.velleno.hiai.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velleno.hiai.R;
import com.velleno.hiai.view.MuzzleView;

/**
 * 双向直播枪机 Muzzle UI 控制。
 * 负责横竖屏显示切换、定时隐藏与坐标上报。
 */
public class DualLiveMuzzleController {

    public interface OnMuzzleCmdListener {
        void onViewMove(int x, int y);
    }
    /**
     * MS跟踪是否联动。
     */
    private boolean MSTrackerLinkage = false;
    /** Muzzle 是否显示。 */
    private boolean isShow;
    /** 是否横屏显示。 */
    private boolean isLandscape;
    /** Muzzle 功能是否启用。 */
    private boolean isLandscapeMuzzle = false;
    /** 主线程 Handler。 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 横屏枪机控制。
     */
    private final MuzzleView muzzle_landscape;
    /**
     * 竖屏枪机控制。
     */
    private final MuzzleView muzzle_portrait;
    /**
     * 回调监听。
     */
    private OnMuzzleCmdListener listener;

    /**
     * 双向直播枪机 Muzzle 控制器构造函数。
     */
    public DualLiveMuzzleController(View rootView) {
        this.muzzle_landscape = rootView.findViewById(R.id.muzzle1);
        this.muzzle_portrait = rootView.findViewById(R.id.muzzle2);

        MuzzleView.OnMuzzleViewMoveListener listener = getOnMuzzleViewMoveListener();

        muzzle_landscape.setOnMuzzleViewMoveListener(listener);
        muzzle_portrait.setOnMuzzleViewMoveListener(listener);
    }

    public boolean isLandscapeMuzzle() {
        return isLandscapeMuzzle;
    }

    private MuzzleView.OnMuzzleViewMoveListener getOnMuzzleViewMoveListener() {
        return new MuzzleView.OnMuzzleViewMoveListener() {
            @Override
            public void onViewMove(float x, float y) {
                // Coordinates are scaled by 10000 and truncated, so 0.12345 becomes 1234.
                x = (int) (x * 10000);
                y = (int) (y * 10000);
                if (listener != null) {
                    listener.onViewMove((int) x, (int) y);
                }
            }

            @Override
            public void onViewDown() {
                // Clears every pending callback on this handler, which only ever holds the hide
                // timer, so the overlay stays while touched.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onViewUp() {
                if (isShow) {
                    startCountDown();
                }
            }
        };
    }


    /**
     * 隐藏枪机功能。
     */
    public void hide() {
        mHandler.removeCallbacksAndMessages(null);
        isShow = false;
        muzzle_portrait.setVisibility(View.GONE);
        muzzle_landscape.setVisibility(View.GONE);
    }

    /**
     * 切换 Muzzle 显示状态。
     */
    public void changeMuzzleVisible() {
        if (!MSTrackerLinkage) {
            return;
        }
        // In landscape the overlay can only be shown after setLandscapeMuzzle(true); otherwise the
        // toggle is undone and it is forced hidden.
        isShow = !isShow;
        if (isLandscape) {
            if (!isLandscapeMuzzle) {
                isShow = false;
                muzzle_landscape.setVisibility(View.GONE);
            } else {
                muzzle_landscape.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        } else {
            muzzle_portrait.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        // Any earlier timer is dropped before a new one is started, so only one hide is pending at
        // a time.
        mHandler.removeCallbacksAndMessages(null);
        if (isShow) {
            startCountDown();
        }
    }

    /**
     * 启动 4 秒自动隐藏倒计时。
     */
    private void startCountDown() {
        // The delayed call toggles isShow back to false, which hides the overlay after 4000 ms
        // unless a touch cancels it first.
        mHandler.postDelayed(this::changeMuzzleVisible, 4000);
    }

    /**
     * 设置 MS 跟踪联动开关。
     */
    public void setMSTrackerLinkage(boolean MSTrackerLinkage) {
        this.MSTrackerLinkage = MSTrackerLinkage;
        if (MSTrackerLinkage) {
            changeMuzzleVisible();
        }
    }

    /**
     * 注册枪机控制回调。
     */
    public void setListener(OnMuzzleCmdListener listener) {
        this.listener = listener;
    }
    /**
     * 切换到横屏模式。
     */
    public void landscape() {
        isLandscape = true;
        // Landscape stays hidden after reset until setLandscapeMuzzle or another toggle shows it.
        reset();
    }
    /**
     * 切换到竖屏模式。
     */
    public void portrait() {
        isLandscape = false;
        // After reset isShow is false, so the following toggle shows the portrait overlay when
        // linkage is on.
        reset();
        changeMuzzleVisible();
    }
    /**
     * 重置 Muzzle 状态与计时器。
     */
    public void reset() {
        // Clears the landscape permission too, so each orientation change requires it to be
        // granted again.
        isShow = false;
        isLandscapeMuzzle = false;
        mHandler.removeCallbacksAndMessages(null);
        muzzle_landscape.setVisibility(View.GONE);
        muzzle_portrait.setVisibility(View.GONE);
    }

    public void setLandscapeMuzzle(boolean landscapeMuzzle) {
        isLandscapeMuzzle = landscapeMuzzle;
        changeMuzzleVisible();
    }
}
