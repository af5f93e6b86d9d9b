/*
 * Handles the reply to a host-account query made before binding a device. If a host exists with
 * the body's account and FList knows the device, the flow goes on to authV2. Any other existing
 * host is reported as a has-host conflict, carrying that host's account. No host leads to
 * bindDevice, and a failed query posts a host error.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context
import android.text.TextUtils
import com.welteren.gcd10000.global.FList
import com.google.gson.Gson
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.bean.HostBean
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

internal class AddDeviceQueryHostAndBindCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val manager: DeviceCgiManager,
    private val body: AddDeviceServerBody
) : (Int, String?) -> Unit {
    override fun invoke(resultCode: Int, result: String?) {
        if (resultCode == DeviceCgiManager.RESULT_SUCCESS) {
            // Gson parses the reply only when it holds something other than empty text or the
            // literal "null".
            if (!TextUtils.isEmpty(result) && "null" != result) {
                val hostBean = Gson().fromJson(
                    result,
                    HostBean::class.java
                )

                viewModel.log("hostBean:" + hostBean.account + "    username:" + body.username)
                // Same account and device known locally: authorize instead of reporting a conflict
                if (hostBean.account == body.account) {
                    val device = FList.getInstance().getDevice(body.did)
                    if (device != null) {
                        viewModel.authV2(body, manager, device)
                    } else {
                        viewModel.connectErrorData.postValue(hostBean.account)
                        viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_HAV_HOST)
                    }
                } else {
                    viewModel.connectErrorData.postValue(hostBean.account)
                    viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_HAV_HOST)
                }
            } else {
                viewModel.bindDevice(context, manager, body)
            }
        } else {
            viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_HOST)
        }
    }
}
