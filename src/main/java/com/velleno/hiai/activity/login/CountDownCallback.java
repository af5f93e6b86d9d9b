/*
 * Loading-dialog HTTP callback for RegisterInPhoneActivity. It hands the dialog to
 * EasyLoadingCallback, and on success it shows the code-sent toast and starts the activity's
 * resend countdown.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyLoadingCallback;

class CountDownCallback extends EasyLoadingCallback {

    final RegisterInPhoneActivity activity;

    CountDownCallback(final RegisterInPhoneActivity activity, Dialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.showToast(R.string.get_verify_code_suc);
        activity.startCountDown();
    }
}
