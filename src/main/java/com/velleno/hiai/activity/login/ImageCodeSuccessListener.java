/*
 * Image-code listener that, on success, shows the code-sent toast and starts
 * RegisterInPhoneActivity's resend countdown; the result string is ignored.
 */
package com.velleno.hiai.activity.login;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ImageCodeUtils;

class ImageCodeSuccessListener implements ImageCodeUtils.ImageCodeListen {

    final RegisterInPhoneActivity activity;

    ImageCodeSuccessListener(final RegisterInPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.showToast(R.string.get_verify_code_suc);
        activity.startCountDown();
    }
};
