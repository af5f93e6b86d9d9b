/*
 * Loading-dialog HTTP callback for a successful code request: it sets the activity's codeTime to
 * 180 and disables its get-code label, and the activity's per-second timer then counts down and
 * re-enables the label.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.utils.ToastUtil;

class ThirdEnrollVerifyCodeCallback extends EasyLoadingCallback {
    final ThirdEnrollActivity thirdEnrollActivity;

    ThirdEnrollVerifyCodeCallback(final ThirdEnrollActivity thirdEnrollActivity, Dialog dialog) {
        super(dialog);
        this.thirdEnrollActivity = thirdEnrollActivity;
    }

    @Override
    public void onSuccess(String response_json) {
        thirdEnrollActivity.codeTime = 180;
        thirdEnrollActivity.tvLoginCode.setEnabled(false);
        ToastUtil.showToast(thirdEnrollActivity, thirdEnrollActivity.getString(R.string.get_verify_code_suc));
    }
}
