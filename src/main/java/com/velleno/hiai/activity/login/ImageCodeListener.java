/*
 * Image-code listener that handles a successful code request the same way as the network callback:
 * a success toast, then a 180-tick lockout of the code button.
 */
package com.velleno.hiai.activity.login;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ImageCodeUtils;
import com.velleno.hiai.utils.ToastUtil;

class ImageCodeListener implements ImageCodeUtils.ImageCodeListen {
    final RegisterActivity activity;

    ImageCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        ToastUtil.showToast(activity.mContext, activity.getString(R.string.get_verify_code_suc));
        activity.codeTime = 180;
        // The button stays disabled until the activity's timer counts codeTime down past zero.
        activity.btnCode.setEnabled(false);
    }
}
