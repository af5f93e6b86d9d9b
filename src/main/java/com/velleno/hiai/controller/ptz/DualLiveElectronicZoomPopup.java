/*
 * Gives the electronic zoom popup a white background whose height matches the dual-live PTZ area
 * in the root view, in place of the base popup's fixed share of the screen height.
 */
package com.velleno.hiai.controller.ptz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;

public class DualLiveElectronicZoomPopup extends LiveElectronicZoomPopup {
    public DualLiveElectronicZoomPopup(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void setLayoutParams(View bgView) {
        ViewGroup.LayoutParams params = bgView.getLayoutParams();
        // This reads the area's laid-out height, so the popup matches the area only if the area
        // has been laid out before the popup is built; otherwise the height is 0.
        params.height = mRootView.findViewById(R.id.ll_dual_live_ptz).getHeight();
        bgView.setLayoutParams(params);
        bgView.setBackgroundResource(R.color.white);
    }
}
