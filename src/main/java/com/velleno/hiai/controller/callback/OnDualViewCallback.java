package com.velleno.hiai.controller.callback;

/**
 * Adds a dual-view jump; like its parent, it does nothing unless overridden.
 */
public class OnDualViewCallback extends OnViewCallback {
    // 直接跳转 OBS 界面
    public void gotoDualObs() {
    }
}
