package com.velleno.hiai.controller;

import android.view.View;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.EasyMonitorView;

/**
 * Hides what is shown over the dual-lens video a while after the last use: the code rate on both
 * lenses and, in landscape, the control layer.
 */
public class DualLiveAutoHide extends BaseLiveController {
    private static final long HIDE_DELAY = 5000;

    private boolean isLandscape;
    private final View layoutLand;
    private final EasyMonitorView monitorView;
    private final EasyMonitorView monitorViewDown;
    private final Runnable hideRunnable = this::hide;

    public DualLiveAutoHide(View rootView) {
        super(rootView);
        layoutLand = findViewById(R.id.layout_live_landscape);
        monitorView = findViewById(R.id.live_monitor_view);
        monitorViewDown = findViewById(R.id.live_monitor_view_down);
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /** (Re)starts the countdown. */
    public void start() {
        mRootView.removeCallbacks(hideRunnable);
        mRootView.postDelayed(hideRunnable, HIDE_DELAY);
    }

    public void startAutoHide() {
        start();
    }

    public void stop() {
        mRootView.removeCallbacks(hideRunnable);
    }

    private void hide() {
        if (isLandscape) {
            UIUtils.setVisibility(layoutLand, false);
        }
        monitorView.showCodeRate(false);
        monitorViewDown.showCodeRate(false);
    }
}
