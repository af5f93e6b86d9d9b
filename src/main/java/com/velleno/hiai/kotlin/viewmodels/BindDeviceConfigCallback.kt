/*
 * Handles the reply to setting the bind config: success goes on to getDBId with the info saved by
 * BindDeviceCallback, and any other code posts connect error -1.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.model.DeviceInfo

internal class BindDeviceConfigCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val manager: DeviceCgiManager,
    private val body: AddDeviceServerBody,
    private val info: DeviceInfo
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        if (code == DeviceCgiManager.RESULT_SUCCESS) {
            viewModel.getDBId(context, manager, body, info)
        } else {
            viewModel.connectError.postValue(-1)
        }
    }
}
