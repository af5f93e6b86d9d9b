package com.velleno.hiai.controller;

import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;

/**
 * PTZ arrows of the dual-lens live page, drawn over the upper (moving) lens only.
 */
public class DualLiveDirectionOnMonitor extends LiveDirectionOnMonitor {
    public DualLiveDirectionOnMonitor(View root) {
        super(root);
    }

    @Override
    protected ViewGroup getVgMonitor() {
        return findViewById(R.id.live_monitor_view);
    }
}
