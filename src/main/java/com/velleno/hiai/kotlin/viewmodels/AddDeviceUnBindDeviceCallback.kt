/*
 * Reacts to the result of an unbind request. Success goes straight on to bindDevice with the same
 * context, manager and body, and any other code posts the unbind error.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

internal class AddDeviceUnBindDeviceCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val manager: DeviceCgiManager,
    private val body: AddDeviceServerBody
) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        if (DeviceCgiManager.RESULT_SUCCESS == resultCode) {
            viewModel.bindDevice(context, manager, body)
        } else {
            viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_UNBIND)
        }
    }
}
