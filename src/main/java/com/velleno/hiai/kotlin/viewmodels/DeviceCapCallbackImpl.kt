/*
 * Stores the fetched device capability set in deviceCapState, or null on failure; it sets value
 * directly, so it must run on the main thread.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.model.xmlconfig.DEV_CAP

/**
 * [getDeviceCap] 中的回调实现类, 会将数据保存在 [AddDeviceViewModel.deviceCapState]
 */
class DeviceCapCallbackImpl(
    private val viewModel: AddDeviceViewModel
) : DeviceCapCallback() {

    override fun onSuccess(data: DEV_CAP) {
        viewModel.deviceCapState.value = data
    }

    override fun onFailed() {
        viewModel.deviceCapState.value = null
    }
}
