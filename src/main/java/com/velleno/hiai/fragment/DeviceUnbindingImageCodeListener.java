/*
 * Reacts to a successful image-code request on the device unbinding page by setting the fragment's
 * codeTime to 180, disabling tv_code and showing a success toast.
 */
package com.velleno.hiai.fragment;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ImageCodeUtils;
import com.velleno.hiai.utils.ToastUtil;

class DeviceUnbindingImageCodeListener implements ImageCodeUtils.ImageCodeListen {
    final DeviceUnbindingFragment fragment;

    DeviceUnbindingImageCodeListener(final DeviceUnbindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        // Writes the fragment's fields directly, so codeTime and tv_code must stay visible within
        // this package.
        this.fragment.codeTime = 180;
        this.fragment.tv_code.setEnabled(false);
        ToastUtil.showToast(this.fragment.mActivity, this.fragment.getString(R.string.get_verify_code_suc));
    }
}
