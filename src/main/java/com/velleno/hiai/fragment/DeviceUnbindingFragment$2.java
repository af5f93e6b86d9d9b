package com.velleno.hiai.fragment;

import android.app.Dialog;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyLoadingCallback;

/**
 * Success handler for a code request. It starts the 180-second countdown and blocks tv_code until
 * it ends.
 */
class DeviceUnbindingFragment$2 extends EasyLoadingCallback {
    final DeviceUnbindingFragment this$0;

    DeviceUnbindingFragment$2(final DeviceUnbindingFragment this$0, Dialog dialog) {
        super(dialog);
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(String s) {
        // The enclosing fragment's timer sees this value on its next tick.
        this.this$0.codeTime = 180;
        this.this$0.tv_code.setEnabled(false);
        this.this$0.showToast(R.string.get_verify_code_suc);
    }
}
