/*
 * Image-code listener that, on success, starts the activity's 180-second resend countdown through
 * codeTime, disables the get-code label until the timer re-enables it at zero, and shows the
 * code-sent toast.
 */
package com.velleno.hiai.activity;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ImageCodeUtils;
import com.velleno.hiai.utils.ToastUtil;

class ThirdEnrollImageCodeListener implements ImageCodeUtils.ImageCodeListen {
    final ThirdEnrollActivity thirdEnrollActivity;

    ThirdEnrollImageCodeListener(final ThirdEnrollActivity thirdEnrollActivity) {
        this.thirdEnrollActivity = thirdEnrollActivity;
    }

    @Override
    public void onSuccess(String res) {
        thirdEnrollActivity.codeTime = 180;
        thirdEnrollActivity.tvLoginCode.setEnabled(false);
        ToastUtil.showToast(thirdEnrollActivity.mContext, thirdEnrollActivity.getString(R.string.get_verify_code_suc));
    }
}
