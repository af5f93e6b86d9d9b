package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.model.DeviceInfo

internal class AuthV2Callback(
    private val info: DeviceInfo,
    private val viewModel: AddDeviceViewModel
) : Function2<Int, String?, Unit> {
    override fun invoke(code: Int, token: String?) {
        // The token is stored for every code, even on failure.
        info.token = token
        // Codes other than 1, 0 and -1 post nothing.
        when (code) {
            1 -> {
                viewModel.connectSuccess.postValue(info.did)
            }
            0 -> {
                viewModel.connectErrorData.postValue(info.DBID.toString())
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_V2)
            }
            -1 -> {
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_TIME_OUT)
            }

        }
    }
}
