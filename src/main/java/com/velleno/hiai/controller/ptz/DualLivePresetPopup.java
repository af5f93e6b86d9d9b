/*
 * Gives the preset popup a white background whose height matches the dual-live PTZ area of the
 * root view, and turns off the direction overlay that the base popup shows and hides.
 */
package com.velleno.hiai.controller.ptz;

import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;

public class DualLivePresetPopup extends LivePresetPopup {
    public DualLivePresetPopup(View view) {
        super(view);
    }

    @Override
    protected void setLayoutParams(View bgView) {
        ViewGroup.LayoutParams params = bgView.getLayoutParams();
        params.height = mRootView.findViewById(R.id.ll_dual_live_ptz).getHeight();
        bgView.setLayoutParams(params);
        bgView.setBackgroundResource(R.color.white);
    }

    /**
     * The empty override means show and dismiss never create or toggle the on-monitor direction
     * control in the dual layout.
     */
    @Override
    protected void showPtzDirection(boolean show) {
    }
}
