/*
 * Handles a successful send-verification-code response by writing 180 into the fragment's
 * codeTime, which the fragment's timer counts down, then disables its send-code button and shows a
 * success toast.
 */
package com.velleno.hiai.fragment;

import android.app.Dialog;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyLoadingCallback;

class DeviceUnbindingCodeCallback extends EasyLoadingCallback {
    final DeviceUnbindingFragment fragment;

    DeviceUnbindingCodeCallback(final DeviceUnbindingFragment fragment, Dialog dialog) {
        super(dialog);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        this.fragment.codeTime = 180;
        this.fragment.tv_code.setEnabled(false);
        this.fragment.showToast(R.string.get_verify_code_suc);
    }
}
