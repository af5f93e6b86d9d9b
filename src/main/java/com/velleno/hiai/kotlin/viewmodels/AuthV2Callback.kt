/*
 * Applies the v2 auth reply to the DeviceInfo: the token is stored whatever the code, then success
 * posts the did, failure posts the DBID as text plus CONN_ERROR_V2, and timeout posts
 * CONN_TIME_OUT.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.model.DeviceInfo

internal class AuthV2Callback(
    private val info: DeviceInfo,
    private val viewModel: AddDeviceViewModel
) : Function2<Int, String?, Unit> {
    override fun invoke(code: Int, token: String?) {
        info.token = token
        // A code other than these three posts nothing.
        when (code) {
            DeviceCgiManager.RESULT_SUCCESS -> {
                viewModel.connectSuccess.postValue(info.did)
            }
            DeviceCgiManager.RESULT_FAILED -> {
                viewModel.connectErrorData.postValue(info.DBID.toString())
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_V2)
            }
            DeviceCgiManager.RESULT_TIMEOUT -> {
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_TIME_OUT)
            }

        }
    }
}
