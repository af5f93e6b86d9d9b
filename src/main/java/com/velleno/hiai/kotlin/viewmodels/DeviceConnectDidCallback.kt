/*
 * Continues the device connect flow after an online check by did: state 1 moves on to authV1 with
 * the same context, body and manager, and every other state posts CONN_ERROR_NO_ONLINE to
 * connectError.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

/** [deviceConnect] 中普通设备按 did 检测后的回调 */
internal class DeviceConnectDidCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            1 -> {
                viewModel.authV1(context, body, manager)
            }
            else -> {
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_NO_ONLINE)
            }
        }
    }
}
