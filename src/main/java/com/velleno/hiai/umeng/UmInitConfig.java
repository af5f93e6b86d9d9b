package com.velleno.hiai.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Full Umeng start, run once the user has accepted the privacy terms (after preInit).
 */
public class UmInitConfig {

    public void UMinit(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
