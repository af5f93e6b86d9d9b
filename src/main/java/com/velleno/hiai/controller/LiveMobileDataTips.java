/*
 * Shows the mobile-data tip banner at most once per device, as recorded in the
 * MobileTrafficManager singleton. It shows only on a mobile connection with the "default_paly"
 * preference set. The banner hides itself after DELAY_TIME (3000 ms), or sooner when its close
 * button is tapped.
 */
package com.velleno.hiai.controller;

import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;
import com.velleno.hiai.helper.MobileTrafficManager;
import com.velleno.hiai.utils.NetConnUtil;
import com.velleno.hiai.utils.UIUtils;

public class LiveMobileDataTips extends BaseLiveController {

    public static final long DELAY_TIME = 3000L;
    private View btnClose;
    private ViewGroup rlTips;
    private MobileTrafficManager mShownManager = MobileTrafficManager.getInstance();

    public LiveMobileDataTips(View rootView) {
        super(rootView);
    }


    @Override
    protected void initView() {
        rlTips = findViewById(R.id.include_mobile_data_tips);
        // The close button is taken as the second child (index 1) of the tip layout, so it depends
        // on the layout's child order.
        btnClose = rlTips.getChildAt(1);
    }

    @Override
    public void initData() {
        if (!isMobileTraffic()) return;
        if (mShownManager.hasShown(mDid)) return;
        UIUtils.setVisibility(rlTips, true);
        // The device is recorded as soon as the banner appears, so later initData calls for the
        // same DID return at the hasShown check.
        mShownManager.add(mDid);
        rlTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.setVisibility(rlTips, false);
            }
        }, DELAY_TIME);
        btnClose.setOnClickListener(v -> {
            UIUtils.setVisibility(rlTips, false);
        });
    }

    private boolean isMobileTraffic() {
        return NetConnUtil.isMobile(mContext) && getSpBoolean("default_paly");
    }
}
