package com.velleno.hiai.controller;

import android.view.View;

/**
 * Sound toggle of the dual-lens live page; the page plays audio of one lens only, so it works as
 * the single-lens toggle.
 */
public class DualLiveAudio extends LiveAudio {
    public DualLiveAudio(View root) {
        super(root);
    }
}
