/*
 * Reacts to a successful image-code step: it shows a success toast on the activity and posts a
 * CountDownStartTask to the UI thread to start the countdown.
 */
package com.velleno.hiai.activity.logoff;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ImageCodeUtils;

class ImageCodeSuccessListener implements ImageCodeUtils.ImageCodeListen {

    final LogoffCheckPhoneActivity activity;

    ImageCodeSuccessListener(final LogoffCheckPhoneActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String uuid) {
        activity.showToast(R.string.get_verify_code_suc);
        activity.runOnUiThread(new CountDownStartTask(this));
    }

}
