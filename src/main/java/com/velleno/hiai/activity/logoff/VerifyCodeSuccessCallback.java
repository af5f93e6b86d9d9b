/*
 * EasyLoadingCallback for a successful code request: it shows the success toast and starts the
 * countdown on the given activity, using the supplied loading dialog.
 */
package com.velleno.hiai.activity.logoff;

import android.app.Dialog;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyLoadingCallback;

class VerifyCodeSuccessCallback extends EasyLoadingCallback {
    final LogoffCheckPhoneActivity activity;

    VerifyCodeSuccessCallback(final LogoffCheckPhoneActivity activity, Dialog loadingDialog) {
        super(loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.showToast(R.string.get_verify_code_suc);
        activity.tvGetVerifyCode.startCountDown();
    }
}
