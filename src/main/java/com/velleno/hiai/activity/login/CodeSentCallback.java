/*
 * Network callback for a successful verification-code request: it shows a success toast and starts
 * the register screen's resend countdown, handing the loading dialog to its base class.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.utils.ToastUtil;

class CodeSentCallback extends EasyLoadingCallback {

    final RegisterActivity activity;

    CodeSentCallback(RegisterActivity activity, Dialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        ToastUtil.showToast(activity.mContext, activity.getString(R.string.get_verify_code_suc));
        // 180 feeds the screen's one-second timer, which shows "180 s" down to "1 s" and
        // re-enables the button one tick later.
        activity.codeTime = 180;
        activity.btnCode.setEnabled(false);
    }
}
