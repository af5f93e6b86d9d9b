package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCapManager

/**
 * 协程中执行的任务块: 获取设备能力集
 * 使用 mCmdManager 和 mCmdHandler
 * DEV_CAP 实体类实例数据将保存到 [AddDeviceViewModel.deviceCapState]
 * @param did 设备id
 */
internal class DeviceCapCoroutine(
    private val did: String,
    private val viewModel: AddDeviceViewModel
) {

    fun run() {
        // Both command fields are force-unwrapped, so they must be set beforehand or this throws.
        DeviceCapManager.getDeviceCap(
            did,
            viewModel.mCmdManager!!,
            viewModel.mCmdHandler!!,
            DeviceCapCallbackImpl(viewModel)
        )
    }
}
