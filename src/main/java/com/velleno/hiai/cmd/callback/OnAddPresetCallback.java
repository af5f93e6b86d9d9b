/*
 * Listener that receives the preset point created when a preset is added.
 */
package com.velleno.hiai.cmd.callback;

import com.velleno.hiai.controller.ptz.PtzPresetPoint;

/**
 * <p>
 * 新增预置点回调
 */

public interface OnAddPresetCallback {

    void onAddPreset(PtzPresetPoint presetPoint);
}
