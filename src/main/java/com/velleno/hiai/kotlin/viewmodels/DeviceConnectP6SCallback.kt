/*
 * Handles the online-check result for P6S devices the same way as the did-based handler: only
 * state 1 continues to authV1, and any other state posts CONN_ERROR_NO_ONLINE.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

/** [deviceConnect] 中 P6S 设备按 body 检测后的回调 */
internal class DeviceConnectP6SCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val body: AddDeviceServerBody,
    private val manager:DeviceCgiManager
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            1 -> viewModel.authV1(context, body,manager)
            else -> viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_NO_ONLINE)
        }
    }
}
