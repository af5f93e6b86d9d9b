/*
 * Adjusts the inherited scene memory popup for the dual live screen: panel height and white
 * background, and no PTZ direction icons.
 */
package com.velleno.hiai.controller;

import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;
import com.velleno.hiai.controller.ptz.LiveSceneMemoryPopup;

/**
 * 双向直播锁位控制。
 * 管理锁位面板展示。
 */
public class DualLiveSceneMemoryPopup extends LiveSceneMemoryPopup {
    public DualLiveSceneMemoryPopup(View rootView) {
        super(rootView);
    }

    @Override
    protected void setLayoutParams(View root) {


        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

        // Copies the dual PTZ area's current height, which is 0 if that view has not been laid out
        // yet.
        layoutParams.height = mRootView.findViewById(R.id.ll_dual_live_ptz).getHeight();

        root.setLayoutParams(layoutParams);

        root.setBackgroundResource(R.color.white);

    }


    @Override
    protected void showPtzDirection(boolean show) {
        // 不显示方向图标
    }
}
