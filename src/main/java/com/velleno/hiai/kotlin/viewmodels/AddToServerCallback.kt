/*
 * Handles the server's reply to adding a device: a returned DeviceInfo is put into the FList
 * instance, then a shared device goes on to addHost while any other ends at connectSuccess with
 * its did.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.welteren.gcd10000.global.FList
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.model.DeviceInfo

internal class AddToServerCallback(
    private val isShare: Boolean,
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager
) : Function2<Int, DeviceInfo?, Unit> {
    override fun invoke(code: Int, deviceInfo: DeviceInfo?) {
        if (code == DeviceCgiManager.RESULT_SUCCESS) {
            // A success code with a null deviceInfo posts error 102; any other code posts
            // CONN_ERROR_ADD_SERVER.
            deviceInfo?.let {
                FList.getInstance().addNormal(it)
                if (isShare) {
                    viewModel.addHost(context, body, manager, it)
                } else {
                    viewModel.connectSuccess.postValue(it.did)
                }
            } ?: viewModel.connectError.postValue(102)
        } else {
            viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_ADD_SERVER)
        }
    }
}
