package com.velleno.hiai.fragment;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ImageCodeUtils;
import com.velleno.hiai.utils.ToastUtil;

/**
 * Image-code listener. On success it starts the 180-second resend countdown and disables tv_code
 * until the countdown ends.
 */
class DeviceUnbindingFragment$3 implements ImageCodeUtils.ImageCodeListen {
    final DeviceUnbindingFragment this$0;

    DeviceUnbindingFragment$3(final DeviceUnbindingFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(String s) {
        // The fragment's timer picks this up on its next one-second tick.
        this.this$0.codeTime = 180;
        this.this$0.tv_code.setEnabled(false);
        ToastUtil.showToast(this.this$0.mActivity, this.this$0.getString(R.string.get_verify_code_suc));
    }
}
